package com.torrevik.chip.chips;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipSide;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Right-clicking a mature crop (age-based crops, nether wart, sweet berries, cocoa)
 * breaks it with its normal drops. Age-based crops and nether wart are replanted
 * when a seed can be taken from the inventory; players with infinite materials
 * replant for free. Sneaking right-clicks are left to normal gameplay.
 */
public final class RightClickHarvestChip extends Chip {

    public RightClickHarvestChip() {
        super("right_click_harvest", ChipCategory.FARMING, ChipSide.SERVER, true);
    }

    @Override
    public void register(IEventBus modEventBus) {
        NeoForge.EVENT_BUS.addListener(this::onRightClickBlock);
    }

    private void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!enabled()) return;
        // The event fires once per hand; handling only the main hand gives one harvest per click.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        Player player = event.getEntity();
        // Spectators are skipped as well as sneaking players.
        if (player.isSpectator() || player.isShiftKeyDown()) return;

        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = level.getBlockState(pos);

        Replant replant = matureReplant(state);
        // Anything that is not a mature crop keeps its normal interaction.
        if (replant == null) return;

        // Authority: cancel the block interaction and drive the harvest ourselves on the server.
        // (On the client this just suppresses the vanilla interaction; the server runs it below.)
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        if (level.isClientSide()) return;

        // Break the crop with its normal drops.
        level.destroyBlock(pos, true, player, 512);

        // Replant at the first age, consuming one seed if present
        // (sweet berries and cocoa never replant).
        if (replant.replantState != null && consumeSeed(player, replant.seed.get())) {
            // The null check must come first, because berries and cocoa have a null seed. The seed
            // is only taken after the crop has broken, and with no seed the spot stays empty.
            level.setBlock(pos, replant.replantState, Block.UPDATE_ALL);
        }
    }

    /** What to put back after harvest, or {@code null} if this block isn't a mature harvestable crop. */
    private static Replant matureReplant(BlockState state) {
        Block block = state.getBlock();

        // Standard age-based crops (wheat, carrot, potato, beetroot).
        if (block instanceof CropBlock crop && crop.isMaxAge(state)) {
            // The seed is the crop block's own item.
            return new Replant(() -> block.asItem(), crop.getStateForAge(0));
        }
        // Nether wart caps at 3.
        if (block instanceof NetherWartBlock && state.getValue(NetherWartBlock.AGE) == 3) {
            // setValue resets only the age and keeps the wart's other properties.
            return new Replant(() -> Items.NETHER_WART, state.setValue(NetherWartBlock.AGE, 0));
        }
        // Sweet berries: a fully grown bush (age 3) is harvested — no replant.
        if (block instanceof SweetBerryBushBlock && state.getValue(SweetBerryBushBlock.AGE) == 3) {
            // Both fields are null, meaning harvest without replanting.
            return new Replant(null, null);
        }
        // Cocoa: a full-grown pod (age 2) is harvested — no replant.
        if (block instanceof CocoaBlock && state.getValue(CocoaBlock.AGE) == 2) {
            return new Replant(null, null);
        }
        return null;
    }

    /** Takes one seed from the player (infinite materials is free). Returns false if no seed is available. */
    private static boolean consumeSeed(Player player, Item seed) {
        // Nothing is removed from the inventory in this case.
        if (player.hasInfiniteMaterials()) return true;
        Inventory inv = player.getInventory();
        NonNullList<ItemStack> items = inv.getNonEquipmentItems();
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (!stack.isEmpty() && stack.is(seed)) {
                // Takes one item from the first matching stack, in inventory order.
                inv.removeItem(i, 1);
                return true;
            }
        }
        return false;
    }

    /** Seed item + the crop block state after replanting; a null state means "don't replant". */
    private record Replant(Supplier<Item> seed, BlockState replantState) {
    }
}
