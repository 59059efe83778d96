/*
 * Shows the player's block coordinates as one HUD line, fixed near the top-left corner. It returns
 * null when there is no player.
 */
package com.torrevik.client.chips;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/** X/Y/Z coordinates overlay in the top-left corner. */
public final class CoordinatesHudChip extends SimpleHudChip {

    public CoordinatesHudChip() {
        super("coordinates_hud", true, "coordinates", 0);
    }

    @Override
    protected Component text(Minecraft mc) {
        Player player = mc.player;
        if (player == null) {
            return null;
        }
        // blockPosition gives whole block coordinates, not the exact position.
        BlockPos pos = player.blockPosition();
        return Component.literal("X: " + pos.getX() + "  Y: " + pos.getY() + "  Z: " + pos.getZ());
    }

    @Override
    public int[] defaultPosition(Minecraft mc, Component text) {
        // Fixed at 4,4 whatever the window size or text width.
        return new int[] {4, 4};
    }
}
