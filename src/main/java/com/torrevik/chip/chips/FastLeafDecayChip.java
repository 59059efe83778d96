/*
 * Server-side block-break listener that, when a log-tagged block is broken, destroys every
 * non-persistent leaves block in a cube centred on it, with drops. The cube's half-width comes
 * from the chip's integer setting. All positions are collected before any block is destroyed.
 */
package com.torrevik.chip.chips;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipSide;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

/** Breaking a log instantly destroys the non-persistent leaves in a box around it. */
public final class FastLeafDecayChip extends Chip {

    public FastLeafDecayChip() {
        // After the default-enabled flag come: has an int setting, default 6, minimum 2, maximum
        // 10.
        super("fast_leaf_decay", ChipCategory.FARMING, ChipSide.SERVER,
                true, true, 6, 2, 10);
    }

    @Override
    public void register(IEventBus modEventBus) {
        NeoForge.EVENT_BUS.addListener(this::onBreakBlock);
    }

    private void onBreakBlock(BreakBlockEvent event) {
        if (!enabled()) return;
        BlockState brokenState = event.getState();
        // Only trigger on logs.
        if (!brokenState.is(BlockTags.LOGS)) return;

        // getLevel() is only used when it is a full Level, and the client side is skipped.
        if (!(event.getLevel() instanceof Level level) || level.isClientSide()) return;

        BlockPos origin = event.getPos();
        int radius = intSetting();
        List<BlockPos> leavesToDecay = new ArrayList<>();

        // Simple full-box sweep around the broken log.
        BlockPos from = origin.offset(-radius, -radius, -radius);
        BlockPos to = origin.offset(radius, radius, radius);
        // betweenClosed includes both corners, so a radius of 6 scans 13 × 13 × 13 = 2197
        // positions, including the broken log's own position.
        for (BlockPos pos : BlockPos.betweenClosed(from, to)) {
            BlockState state = level.getBlockState(pos);
            if (state.getBlock() instanceof LeavesBlock
                    && !state.getValue(LeavesBlock.PERSISTENT)) {
                // Every non-persistent leaf block in range is destroyed.
                leavesToDecay.add(pos.immutable());
            }
        }
        // Destruction starts only after the scan has finished over the whole cube.
        for (BlockPos pos : leavesToDecay) {
            // true keeps the blocks' drops, and the breaking player is passed as the entity
            // responsible.
            level.destroyBlock(pos, true, event.getPlayer(), 512);
        }
    }
}
