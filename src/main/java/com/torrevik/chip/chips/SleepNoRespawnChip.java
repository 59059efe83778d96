/*
 * Stops a bed from becoming a player's respawn point, while forced spawn changes pass through
 * untouched. One listener on the game event bus sees each spawn-set event and cancels it when the
 * block at the new position carries the bed tag.
 */
package com.torrevik.chip.chips;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipSide;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerSetSpawnEvent;

public final class SleepNoRespawnChip extends Chip {

    public SleepNoRespawnChip() {
        super("sleep_no_respawn", ChipCategory.WORLD, ChipSide.SERVER, true);
    }

    @Override
    public void register(IEventBus modEventBus) {
        NeoForge.EVENT_BUS.addListener(this::onSetSpawn);
    }

    private void onSetSpawn(PlayerSetSpawnEvent event) {
        if (!enabled() || event.isForced()) return;
        // The game sets a bed's spawn before the player counts as sleeping, so look at the block itself.
        BlockPos spawn = event.getNewSpawn();
        // A null position is let through without a block lookup.
        if (spawn != null && event.getEntity().level().getBlockState(spawn).is(BlockTags.BEDS)) event.setCanceled(true);
    }
}
