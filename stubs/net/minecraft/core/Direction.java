// Stand-in for Minecraft's Direction: the four horizontal facings, in the game's yaw order.
package net.minecraft.core;

import java.util.Locale;

public enum Direction {
    SOUTH,
    WEST,
    NORTH,
    EAST;

    public static Direction fromYRot(double yRot) {
        return values()[Math.floorMod((int) Math.floor(yRot / 90.0 + 0.5), 4)];
    }

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
