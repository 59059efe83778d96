/*
 * Builds one HUD line that lists each worn damageable armor piece as a letter plus its remaining
 * durability percent. For example, "H 72%  F 100%". Pieces that cannot take damage are left out.
 * text returns null when there is no player or when no piece qualifies.
 */
package com.torrevik.client.chips;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Shows the remaining durability percentage of every equipped (durable) armor piece. */
public final class ArmorDurabilityHudChip extends SimpleHudChip {

    /**
     * The array order sets the output order, head to feet.
     */
    private static final EquipmentSlot[] SLOTS = {
        EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    public ArmorDurabilityHudChip() {
        super("armor_durability_hud", true, "armor_durability", 26);
    }

    @Override
    protected Component text(Minecraft mc) {
        Player player = mc.player;
        if (player == null) {
            return null;
        }
        StringBuilder line = new StringBuilder();
        for (EquipmentSlot slot : SLOTS) {
            ItemStack stack = player.getItemBySlot(slot);
            int max = stack.getMaxDamage();
            // The max <= 0 check also keeps the division below from dividing by zero.
            if (!stack.isDamageableItem() || max <= 0) {
                continue;
            }
            // Float math keeps fractions before rounding. For example, max 363 and damage 100 give
            // 100*263/363 = 72.45, which rounds to 72.
            int percent = Math.round(100.0f * (max - stack.getDamageValue()) / max);
            // The two-space separator goes only between entries, never before the first one.
            if (line.length() > 0) {
                line.append("  ");
            }
            line.append(shortName(slot)).append(' ').append(percent).append('%');
        }
        return line.length() == 0 ? null : Component.literal(line.toString());
    }

    private static String shortName(EquipmentSlot slot) {
        return switch (slot) {
            case HEAD -> "H";
            case CHEST -> "C";
            case LEGS -> "L";
            case FEET -> "F";
            default -> "?";
        };
    }
}
