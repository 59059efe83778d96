/*
 * Fixed set of chip categories, each carrying a lowercase id used to build its translation key.
 */
package com.torrevik.chip;

/** The nine categories that group chips on both sides. */
public enum ChipCategory {
    FARMING("farming"),
    TOOLS("tools"),
    INVENTORY("inventory"),
    MOBS("mobs"),
    HUD("hud"),
    CAMERA("camera"),
    WORLD("world"),
    CHEATS("cheats"),
    MULTIPLAYER("multiplayer");

    private final String id;

    ChipCategory(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    /**
     * For example, FARMING yields category.torrevik.farming.
     */
    public String langKey() {
        return "category.torrevik." + id;
    }
}
