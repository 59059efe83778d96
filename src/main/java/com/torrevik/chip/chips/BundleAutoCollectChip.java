/*
 * Server-side pickup listener that tries to put a picked-up item stack into a bundle the player
 * carries. It walks the non-equipment inventory in order. For each bundle, it copies the contents
 * into a mutable builder, inserts a copy of the stack, and commits only when the whole stack fit.
 * It then blocks the normal pickup and removes the item entity. If no bundle takes the whole
 * stack, the pickup proceeds unchanged.
 */
package com.torrevik.chip.chips;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipSide;

import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.TriState;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BundleItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BundleContents;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;

/** Automatically place picked-up compatible items into bundles. */
public final class BundleAutoCollectChip extends Chip {

    public BundleAutoCollectChip() {
        super("bundle_auto_collect", ChipCategory.INVENTORY, ChipSide.SERVER, true);
    }

    @Override
    public void register(IEventBus modEventBus) {
        // Listens on the game bus; the mod bus parameter goes unused.
        NeoForge.EVENT_BUS.addListener(this::onPickup);
    }

    private void onPickup(ItemEntityPickupEvent.Pre event) {
        if (!enabled()) return;

        Player player = event.getPlayer();
        // Bundle contents are only changed on the logical server.
        if (player.level().isClientSide()) return;

        ItemStack toAdd = event.getItemEntity().getItem();
        // Empty stacks, and items a bundle cannot hold, are left to normal pickup.
        if (toAdd.isEmpty() || !BundleContents.canItemBeInBundle(toAdd)) return;

        // Find a bundle in the inventory and try to insert.
        Inventory inv = player.getInventory();
        NonNullList<ItemStack> main = inv.getNonEquipmentItems();
        for (ItemStack stack : main) {
            if (stack.isEmpty() || !(stack.getItem() instanceof BundleItem)) {
                continue;
            }
            BundleContents current = stack.get(DataComponents.BUNDLE_CONTENTS);
            BundleContents.Mutable mutable = new BundleContents.Mutable(
                    current == null ? BundleContents.EMPTY : current);
            // tryInsert returns how many items it accepted. For example, with a stack of 16 and 10
            // accepted, 6 remain, so this bundle's mutable copy is dropped unsaved and the next
            // bundle is tried from its own contents.
            int notInserted = toAdd.getCount() - mutable.tryInsert(toAdd.copy());
            if (notInserted == 0) {
                stack.set(DataComponents.BUNDLE_CONTENTS, mutable.toImmutable());
                // Fully absorbed — cancel physical pickup to avoid duplication.
                event.setCanPickup(TriState.FALSE);
                // Removing the entity prevents the same items from being picked up again
                // afterwards.
                event.getItemEntity().discard();
                return;
            }
        }
    }
}
