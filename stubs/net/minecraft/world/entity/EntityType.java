// Stand-in for Minecraft's EntityType: an entity kind with its spawn category and size.
package net.minecraft.world.entity;

public record EntityType(String id, MobCategory category, float width, float height) {

    public MobCategory getCategory() {
        return category;
    }
}
