// Stand-in for Minecraft's EntityTypes: the entity kinds the mod, the example and the tests name.
package net.minecraft.world.entity;

import static net.minecraft.world.entity.MobCategory.CREATURE;
import static net.minecraft.world.entity.MobCategory.MISC;
import static net.minecraft.world.entity.MobCategory.MONSTER;

public final class EntityTypes {

    /**
     * Player height stays 1.8 here. In Minecraft it shrinks when crouching, swimming or sleeping.
     */
    public static final EntityType PLAYER = new EntityType("player", MISC, 0.6F, 1.8F);
    public static final EntityType ITEM = new EntityType("item", MISC, 0.25F, 0.25F);
    public static final EntityType EXPERIENCE_ORB = new EntityType("experience_orb", MISC, 0.5F, 0.5F);
    public static final EntityType VILLAGER = new EntityType("villager", MISC, 0.6F, 1.95F);
    public static final EntityType WANDERING_TRADER = new EntityType("wandering_trader", CREATURE, 0.6F, 1.95F);
    public static final EntityType TRADER_LLAMA = new EntityType("trader_llama", CREATURE, 0.9F, 1.87F);
    public static final EntityType SHEEP = new EntityType("sheep", CREATURE, 0.9F, 1.3F);
    public static final EntityType RABBIT = new EntityType("rabbit", CREATURE, 0.4F, 0.5F);
    public static final EntityType FOX = new EntityType("fox", CREATURE, 0.6F, 0.7F);
    public static final EntityType COW = new EntityType("cow", CREATURE, 0.9F, 1.4F);
    public static final EntityType CREEPER = new EntityType("creeper", MONSTER, 0.6F, 1.7F);
    public static final EntityType ENDERMAN = new EntityType("enderman", MONSTER, 0.6F, 2.9F);
    public static final EntityType GHAST = new EntityType("ghast", MONSTER, 4.0F, 4.0F);
    public static final EntityType WITHER = new EntityType("wither", MONSTER, 0.9F, 3.5F);
    public static final EntityType RAVAGER = new EntityType("ravager", MONSTER, 1.95F, 2.2F);
    public static final EntityType ZOMBIE = new EntityType("zombie", MONSTER, 0.6F, 1.95F);
    public static final EntityType SKELETON = new EntityType("skeleton", MONSTER, 0.6F, 1.99F);
    public static final EntityType SPIDER = new EntityType("spider", MONSTER, 1.4F, 0.9F);
    public static final EntityType WITCH = new EntityType("witch", MONSTER, 0.6F, 1.95F);
    /**
     * Slimes and magma cubes keep this base size here. In Minecraft their box grows with their
     * size.
     */
    public static final EntityType SLIME = new EntityType("slime", MONSTER, 0.52F, 0.52F);
    public static final EntityType MAGMA_CUBE = new EntityType("magma_cube", MONSTER, 0.52F, 0.52F);
    public static final EntityType DROWNED = new EntityType("drowned", MONSTER, 0.6F, 1.95F);
    public static final EntityType HUSK = new EntityType("husk", MONSTER, 0.6F, 1.95F);
    public static final EntityType STRAY = new EntityType("stray", MONSTER, 0.6F, 1.99F);
    public static final EntityType PIGLIN = new EntityType("piglin", MONSTER, 0.6F, 1.95F);
    public static final EntityType HOGLIN = new EntityType("hoglin", MONSTER, 1.4F, 1.4F);
    public static final EntityType BLAZE = new EntityType("blaze", MONSTER, 0.6F, 1.8F);
    public static final EntityType GUARDIAN = new EntityType("guardian", MONSTER, 0.85F, 0.85F);

    private EntityTypes() {
    }
}
