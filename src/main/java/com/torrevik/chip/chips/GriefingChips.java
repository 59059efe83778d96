/*
 * Factory for the griefing chips. Each nested class is a MobGriefingChip that matches exactly one
 * entity type by comparing getType() by identity. all() builds fresh instances on every call, and
 * ChipRegistry calls it once while building its common list. Nine chips default to enabled; only
 * the sheep chip starts off.
 */
package com.torrevik.chip.chips;

import com.torrevik.chip.Chip;

import java.util.List;

import net.minecraft.world.entity.EntityTypes;

/**
 * Ten chips that each cancel a single mob type's griefing.
 */
public final class GriefingChips {

    /**
     * No instances; only the static factory is used.
     */
    private GriefingChips() {
    }

    public static List<Chip> all() {
        // This order becomes these chips' order within the registry's common list.
        return List.of(
                new NoCreeperGrief(),
                new NoEndermanGrief(),
                new NoGhastGrief(),
                new NoWitherGrief(),
                new NoRavagerGrief(),
                new NoZombieDoor(),
                new NoRabbitGrief(),
                new NoSheepEat(),
                new NoFoxGrief(),
                new NoVillagerFarm());
    }

    /** Cancels Creeper block damage. */
    static final class NoCreeperGrief extends MobGriefingChip {
        /**
         * Each id also becomes the language key suffix through Chip.langKey; for example,
         * torrevik.chip.no_creeper_grief.
         */
        NoCreeperGrief() { super("no_creeper_grief", true, e -> e.getType() == EntityTypes.CREEPER); }
    }

    /** Cancels Enderman block pickup/placement. */
    static final class NoEndermanGrief extends MobGriefingChip {
        NoEndermanGrief() { super("no_enderman_grief", true, e -> e.getType() == EntityTypes.ENDERMAN); }
    }

    /** Cancels Ghast explosion damage. */
    static final class NoGhastGrief extends MobGriefingChip {
        NoGhastGrief() { super("no_ghast_grief", true, e -> e.getType() == EntityTypes.GHAST); }
    }

    /** Cancels Wither block damage. */
    static final class NoWitherGrief extends MobGriefingChip {
        NoWitherGrief() { super("no_wither_grief", true, e -> e.getType() == EntityTypes.WITHER); }
    }

    /** Cancels Ravager griefing. */
    static final class NoRavagerGrief extends MobGriefingChip {
        NoRavagerGrief() { super("no_ravager_grief", true, e -> e.getType() == EntityTypes.RAVAGER); }
    }

    /** Prevents zombies breaking doors. */
    static final class NoZombieDoor extends MobGriefingChip {
        /**
         * Only the exact ZOMBIE type matches, since the comparison is against one EntityType
         * value.
         */
        NoZombieDoor() { super("no_zombie_door", true, e -> e.getType() == EntityTypes.ZOMBIE); }
    }

    /** Prevents rabbits eating carrots. */
    static final class NoRabbitGrief extends MobGriefingChip {
        NoRabbitGrief() { super("no_rabbit_grief", true, e -> e.getType() == EntityTypes.RABBIT); }
    }

    /** Prevents sheep eating grass. */
    static final class NoSheepEat extends MobGriefingChip {
        /**
         * The only chip in this group whose default is disabled.
         */
        NoSheepEat() { super("no_sheep_eat", false, e -> e.getType() == EntityTypes.SHEEP); }
    }

    /** Cancels fox griefing. */
    static final class NoFoxGrief extends MobGriefingChip {
        NoFoxGrief() { super("no_fox_grief", true, e -> e.getType() == EntityTypes.FOX); }
    }

    /** Cancels villager griefing in farms. */
    static final class NoVillagerFarm extends MobGriefingChip {
        NoVillagerFarm() { super("no_villager_farm", true, e -> e.getType() == EntityTypes.VILLAGER); }
    }
}
