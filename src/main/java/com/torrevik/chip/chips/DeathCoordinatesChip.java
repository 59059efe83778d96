/*
 * Tells a player, on the server, the block coordinates and dimension path where they died, while
 * the chip is enabled. It listens for every living entity's death on the game's event bus and
 * keeps only players.
 */
package com.torrevik.chip.chips;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipSide;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

/** Tells a player who died where it happened, so they can find their things after respawning. */
public final class DeathCoordinatesChip extends Chip {

    public DeathCoordinatesChip() {
        super("death_coordinates", ChipCategory.WORLD, ChipSide.SERVER, true);
    }

    @Override
    public void register(IEventBus modEventBus) {
        NeoForge.EVENT_BUS.addListener(this::onDeath);
    }

    private void onDeath(LivingDeathEvent event) {
        // Mobs and other non-player deaths pass through the same event and fail the pattern match
        // here.
        if (!enabled() || !(event.getEntity() instanceof Player player)) return;
        if (player.level().isClientSide()) return;

        BlockPos pos = player.blockPosition();
        player.sendSystemMessage(Component.translatable("torrevik.msg.death_coordinates",
                pos.getX(), pos.getY(), pos.getZ(), player.level().dimension().identifier().getPath()));
    }
}
