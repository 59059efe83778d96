package com.torrevik.chip.chips;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipSide;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * When your selected hotbar slot empties, pull the same item type from
 * elsewhere in the inventory into the selected slot. Server-authoritative; runs on the player tick.
 */
public final class HotbarAutoRefillChip extends Chip {

    /** Tracks the last item seen in each player's selected slot so we can detect changes. */
    private static final Map<UUID, Item> LAST_ITEM = new HashMap<>();
    /** Tracks each player's selected slot at the last check. */
    private static final Map<UUID, Integer> LAST_SLOT = new HashMap<>();

    /**
     * The tracking maps are static and keyed by player UUID, so they are shared by every instance.
     */
    public HotbarAutoRefillChip() {
        super("hotbar_auto_refill", ChipCategory.INVENTORY, ChipSide.SERVER, true);
    }

    @Override
    public void register(IEventBus modEventBus) {
        NeoForge.EVENT_BUS.addListener(this::onPlayerTick);
    }

    private void onPlayerTick(PlayerTickEvent.Post event) {
        if (!enabled()) return;
        Player player = event.getEntity();
        if (player.level().isClientSide()) return;
        // We only need to check periodically — every 2 ticks is fine.
        if (player.tickCount % 2 != 0) return;

        Inventory inv = player.getInventory();
        int selected = inv.getSelectedSlot();
        ItemStack current = inv.getItem(selected);
        UUID id = player.getUUID();
        // Only refill a slot that emptied while selected, not one the player switched to.
        Integer lastSlot = LAST_SLOT.put(id, selected);

        // A filled slot only records its item type for the next empty check.
        if (!current.isEmpty()) {
            LAST_ITEM.put(id, current.getItem());
            return;
        }
        // On the first check, or after a slot switch, the type is forgotten so that a newly
        // selected empty slot is not filled.
        if (lastSlot == null || lastSlot != selected) {
            LAST_ITEM.remove(id);
            return;
        }

        // Selected slot is now empty. Find the last item type and refill from main inventory.
        Item last = LAST_ITEM.get(id);
        // No remembered type means the slot was already empty when tracking began.
        if (last == null) return;

        NonNullList<ItemStack> mainInv = inv.getNonEquipmentItems();
        for (int i = 0; i < mainInv.size(); i++) {
            // Skip the selected slot, which is empty at this point.
            if (i == selected) continue;
            ItemStack stack = mainInv.get(i);
            if (!stack.isEmpty() && stack.is(last)) {
                // Moves the whole matching stack, not a single item, and clears the slot it came
                // from.
                inv.setItem(selected, stack.copy());
                inv.setItem(i, ItemStack.EMPTY);
                return;
            }
        }
    }
}
