/*
 * Supplies item-tooltip extras. Each nested class extends TooltipLineChip and adds zero or more
 * literal lines describing the hovered ItemStack. Every chip passes false to its constructor, so
 * all of them start disabled. The conditional chips add nothing when a stack lacks the property
 * they report, such as non-damageable items, so switching several on leaves no empty placeholder
 * lines.
 */
package com.torrevik.client.chips;

import com.torrevik.chip.Chip;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public final class TooltipChips {

    private TooltipChips() {}

    /**
     * Each call builds new chip objects and returns them in an unmodifiable list.
     */
    public static List<Chip> all() {
        return List.of(
                new ItemId(),
                new MaxStack(),
                new Durability(),
                new MaxDurability(),
                new EnchantCount(),
                new RarityLine(),
                new RepairCost(),
                new IsEnchanted(),
                new HasCustomName(),
                new Unbreakable(),
                new TranslationKey(),
                new Damage(),
                new Count(),
                new IsDamageable()
        );
    }

    static final class ItemId extends TooltipLineChip {
        ItemId() { super("tooltip_item_id", false); }
        @Override protected void addLines(ItemStack stack, List<Component> lines) {
            // Prints the item's registry key in namespace:path form, taken from the built-in item
            // registry.
            lines.add(Component.literal(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString()));
        }
    }

    static final class MaxStack extends TooltipLineChip {
        MaxStack() { super("tooltip_max_stack", false); }
        @Override protected void addLines(ItemStack stack, List<Component> lines) {
            // Added for every item, including items that cannot stack.
            lines.add(Component.literal("Max stack: " + stack.getMaxStackSize()));
        }
    }

    static final class Durability extends TooltipLineChip {
        Durability() { super("tooltip_durability", false); }
        @Override protected void addLines(ItemStack stack, List<Component> lines) {
            // Only damageable items get this line, so ordinary blocks and food show nothing.
            if (stack.isDamageableItem()) {
                // Remaining uses are max minus damage: a max of 250 with damage 10 prints
                // "Durability: 240/250".
                lines.add(Component.literal("Durability: " + (stack.getMaxDamage() - stack.getDamageValue()) + "/" + stack.getMaxDamage()));
            }
        }
    }

    static final class MaxDurability extends TooltipLineChip {
        MaxDurability() { super("tooltip_max_durability", false); }
        @Override protected void addLines(ItemStack stack, List<Component> lines) {
            if (stack.isDamageableItem()) {
                lines.add(Component.literal("Max durability: " + stack.getMaxDamage()));
            }
        }
    }

    static final class EnchantCount extends TooltipLineChip {
        EnchantCount() { super("tooltip_enchant_count", false); }
        @Override protected void addLines(ItemStack stack, List<Component> lines) {
            // Counts distinct enchantments, not their levels, so a single enchantment at level 5
            // counts as 1. Zero adds no line.
            int count = stack.getEnchantments().keySet().size();
            if (count > 0) {
                lines.add(Component.literal("Enchantments: " + count));
            }
        }
    }

    static final class RarityLine extends TooltipLineChip {
        RarityLine() { super("tooltip_rarity", false); }
        @Override protected void addLines(ItemStack stack, List<Component> lines) {
            Rarity r = stack.getRarity();
            // Added for every stack. It prints the rarity's serialized id form rather than a
            // translated label.
            lines.add(Component.literal("Rarity: " + r.getSerializedName()));
        }
    }

    static final class RepairCost extends TooltipLineChip {
        RepairCost() { super("tooltip_repair_cost", false); }
        @Override protected void addLines(ItemStack stack, List<Component> lines) {
            // get returns null when the stack has no repair-cost component. A stored cost of 0 is
            // skipped as well.
            Integer cost = stack.get(DataComponents.REPAIR_COST);
            if (cost != null && cost > 0) {
                lines.add(Component.literal("Repair cost: " + cost));
            }
        }
    }

    static final class IsEnchanted extends TooltipLineChip {
        IsEnchanted() { super("tooltip_is_enchanted", false); }
        @Override protected void addLines(ItemStack stack, List<Component> lines) {
            if (stack.isEnchanted()) lines.add(Component.literal("Enchanted"));
        }
    }

    static final class HasCustomName extends TooltipLineChip {
        HasCustomName() { super("tooltip_has_custom_name", false); }
        @Override protected void addLines(ItemStack stack, List<Component> lines) {
            // Only checks that a custom-name component is present; the name itself is not shown.
            if (stack.has(DataComponents.CUSTOM_NAME)) {
                lines.add(Component.literal("Has custom name"));
            }
        }
    }

    static final class Unbreakable extends TooltipLineChip {
        Unbreakable() { super("tooltip_unbreakable", false); }
        @Override protected void addLines(ItemStack stack, List<Component> lines) {
            if (stack.has(DataComponents.UNBREAKABLE)) lines.add(Component.literal("Unbreakable"));
        }
    }

    static final class TranslationKey extends TooltipLineChip {
        TranslationKey() { super("tooltip_translation_key", false); }
        @Override protected void addLines(ItemStack stack, List<Component> lines) {
            // Prints the raw translation key without translating it, for example
            // item.minecraft.stick.
            lines.add(Component.literal(stack.getItem().getDescriptionId()));
        }
    }

    static final class Damage extends TooltipLineChip {
        Damage() { super("tooltip_damage", false); }
        @Override protected void addLines(ItemStack stack, List<Component> lines) {
            // Raw damage value, which grows as the item wears. The durability chip shows the
            // remaining amount instead.
            if (stack.isDamageableItem()) lines.add(Component.literal("Damage: " + stack.getDamageValue()));
        }
    }

    static final class Count extends TooltipLineChip {
        Count() { super("tooltip_count", false); }
        @Override protected void addLines(ItemStack stack, List<Component> lines) {
            lines.add(Component.literal("Count: " + stack.getCount()));
        }
    }

    static final class IsDamageable extends TooltipLineChip {
        IsDamageable() { super("tooltip_is_damageable", false); }
        @Override protected void addLines(ItemStack stack, List<Component> lines) {
            if (stack.isDamageableItem()) lines.add(Component.literal("Damageable"));
        }
    }
}
