// Stand-in for Minecraft's Rarity.
package net.minecraft.world.item;

import java.util.Locale;

public enum Rarity {
    COMMON,
    UNCOMMON,
    RARE,
    EPIC;

    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
