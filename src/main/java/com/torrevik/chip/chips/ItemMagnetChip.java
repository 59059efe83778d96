/*
 * Server-side player-tick listener that runs every fourth tick. It sets the velocity of each live
 * item entity, within the player's bounding box grown by the configured range, to point toward the
 * player's mid-height at a fixed speed. The range is the chip's int setting: default 5, limited to
 * 1 to 16. The chip starts disabled.
 */
package com.torrevik.chip.chips;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipSide;

import java.util.List;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/** Passively pulls dropped items toward the player within a block radius. */
public final class ItemMagnetChip extends Chip {

    public ItemMagnetChip() {
        super("item_magnet", ChipCategory.CHEATS, ChipSide.SERVER,
                false, true, 5, 1, 16);
    }

    @Override
    public void register(IEventBus modEventBus) {
        NeoForge.EVENT_BUS.addListener(this::onPlayerTick);
    }

    private void onPlayerTick(PlayerTickEvent.Post event) {
        if (!enabled()) return;
        Player player = event.getEntity();
        if (player.level().isClientSide()) return;
        if (player.tickCount % 4 != 0) return; // run every 4 ticks to save perf

        double rangeBlocks = intSetting();

        double pullSpeed = 0.35; // gentle pull toward player
        // Half the bounding-box height aims items at the player's middle rather than their feet.
        Vec3 playerPos = player.position().add(0, player.getBbHeight() * 0.5, 0);

        // inflate grows every side by the range, so the search area is a box, not a sphere, and
        // items near its corners can be farther than the range.
        AABB bb = player.getBoundingBox().inflate(rangeBlocks);
        List<ItemEntity> items = player.level().getEntitiesOfClass(ItemEntity.class, bb);
        for (ItemEntity item : items) {
            if (!item.isAlive()) continue;
            Vec3 dir = playerPos.subtract(item.position());
            double distSqr = dir.lengthSqr();
            // 0.25 is 0.5 squared, so items within half a block are skipped, which also avoids
            // normalizing a zero-length vector.
            if (distSqr < 0.25) continue; // already adjacent
            item.setDeltaMovement(dir.normalize().scale(pullSpeed));
            // Flags the entity so its new motion is sent to clients.
            item.hurtMarked = true;
        }
    }
}
