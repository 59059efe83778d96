/*
 * When a damageable item breaks in the main hand, moves another stack of the same item from the
 * inventory into the selected slot. It works on the server only and takes the first match in slot
 * order. If no match is found, the inventory is left unchanged.
 */
package com.torrevik.chip.chips;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipSide;

import net.minecraft.core.NonNullList;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerDestroyItemEvent;

public final class ToolAutoSwapChip extends Chip {

    public ToolAutoSwapChip() {
        super("tool_auto_swap", ChipCategory.TOOLS, ChipSide.SERVER, true);
    }

    @Override
    public void register(IEventBus modEventBus) {
        NeoForge.EVENT_BUS.addListener(this::onDestroyItem);
    }

    private void onDestroyItem(PlayerDestroyItemEvent event) {
        if (!enabled() || event.getHand() != InteractionHand.MAIN_HAND) return;
        ItemStack original = event.getOriginal();
        // Only items that take durability damage qualify, so other destroyed stacks never trigger
        // a swap.
        if (!original.isDamageableItem()) return;

        Player player = event.getEntity();
        if (player.level().isClientSide()) return;

        Inventory inv = player.getInventory();
        int held = inv.getSelectedSlot();
        NonNullList<ItemStack> main = inv.getNonEquipmentItems();
        for (int i = 0; i < main.size(); i++) {
            // The selected slot is skipped, so the slot being refilled is never its own source.
            if (i == held) continue;
            ItemStack candidate = main.get(i);
            // is(getItem()) compares only the item kind, so a copy with different damage or
            // enchantments still matches. Example: a pickaxe breaks in slot 0 and pickaxes sit in
            // slots 5 and 12; slot 5 is moved into 0 and emptied, and slot 12 stays.
            if (!candidate.isEmpty() && candidate.is(original.getItem())) {
                ItemStack replacement = candidate.copy();
                // The source is cleared before the held slot is filled, so the stack never sits in
                // two slots at once.
                inv.setItem(i, ItemStack.EMPTY);
                inv.setItem(held, replacement);
                return;
            }
        }
    }
}
