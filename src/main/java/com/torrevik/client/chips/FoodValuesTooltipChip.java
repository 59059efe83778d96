/*
 * While enabled, adds a translated line to the tooltip of any item stack that has a food
 * component. The line shows the nutrition restored and the saturation rounded to one decimal
 * place.
 */
package com.torrevik.client.chips;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipSide;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/** Shows hunger and saturation restored directly in an item tooltip. */
public final class FoodValuesTooltipChip extends Chip {

    public FoodValuesTooltipChip() {
        super("food_values_tooltip", ChipCategory.INVENTORY, ChipSide.CLIENT, true);
    }

    @Override
    public void register(IEventBus modEventBus) {
        NeoForge.EVENT_BUS.addListener(this::onItemTooltip);
    }

    private void onItemTooltip(ItemTooltipEvent event) {
        // Checked on each event, so toggling takes effect on the next tooltip.
        if (!enabled()) {
            return;
        }
        ItemStack stack = event.getItemStack();
        FoodProperties food = stack.get(DataComponents.FOOD);
        // Items without the FOOD component get null here and keep their tooltip unchanged.
        if (food == null) {
            return;
        }
        // The line is appended after the existing tooltip lines. String.format uses the default
        // locale, so saturation 7.2 shows as "7.2", or as "7,2" in some locales.
        event.getToolTip().add(Component.translatable(
                "torrevik.tooltip.food", food.nutrition(), String.format("%.1f", food.saturation())));
    }
}
