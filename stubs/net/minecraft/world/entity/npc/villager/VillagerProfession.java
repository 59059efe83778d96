// Stand-in for Minecraft's VillagerProfession: the profession keys.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.resources.ResourceKey;

public final class VillagerProfession {

    public static final ResourceKey<VillagerProfession> NONE = ResourceKey.create("none");
    public static final ResourceKey<VillagerProfession> FARMER = ResourceKey.create("farmer");

    private VillagerProfession() {
    }
}
