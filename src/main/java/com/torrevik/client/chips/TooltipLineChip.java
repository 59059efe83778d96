/*
 * Base class for tooltip chips. register subscribes to the game-wide tooltip event. Each time a
 * tooltip is built while the chip is enabled, it passes the hovered stack and the live tooltip
 * list to addLines. Subclasses append to that same list, so their lines come after whatever it
 * already holds.
 */
package com.torrevik.client.chips;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipSide;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public abstract class TooltipLineChip extends Chip {

    protected TooltipLineChip(String id, boolean defaultEnabled) {
        super(id, ChipCategory.INVENTORY, ChipSide.CLIENT, defaultEnabled);
    }

    @Override
    public void register(IEventBus modEventBus) {
        NeoForge.EVENT_BUS.addListener(this::onItemTooltip);
    }

    private void onItemTooltip(ItemTooltipEvent event) {
        if (!enabled()) return;
        addLines(event.getItemStack(), event.getToolTip());
    }

    protected abstract void addLines(ItemStack stack, List<Component> lines);
}
