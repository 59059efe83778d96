/*
 * Shows the main-hand item's remaining durability percent as one HUD line, placed by default to
 * the right of the screen centre near the bottom. It returns null when there is no player or the
 * held item is not damageable.
 */
package com.torrevik.client.chips;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Main-hand durability overlay, placed right of the hotbar center by default. */
public final class HeldDurabilityHudChip extends SimpleHudChip {

    public HeldDurabilityHudChip() {
        super("held_durability_hud", true, "held_durability", 27);
    }

    @Override
    protected Component text(Minecraft mc) {
        Player player = mc.player;
        if (player == null) {
            return null;
        }
        ItemStack held = player.getMainHandItem();
        int max = held.getMaxDamage();
        if (!held.isDamageableItem() || max <= 0) {
            return null;
        }
        // Rounding can hide the last point. For example, max 250 and damage 249 give 0.4, which
        // rounds to 0%.
        int percent = Math.round(100.0f * (max - held.getDamageValue()) / max);
        return Component.literal("Hand: " + percent + "%");
    }

    @Override
    public int[] defaultPosition(Minecraft mc, Component text) {
        // The position is recomputed from the scaled window size. For a 427x240 scaled window it
        // gives x 313 and y 200.
        int x = mc.getWindow().getGuiScaledWidth() / 2 + 100;
        int y = mc.getWindow().getGuiScaledHeight() - 40;
        return new int[] {x, y};
    }
}
