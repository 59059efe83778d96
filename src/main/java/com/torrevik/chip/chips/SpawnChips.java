/*
 * Gathers the chips that stop mobs from appearing. There is one per-player phantom chip, two chips
 * for traders, four chips that match a whole mob category and fifteen that match one exact entity
 * type. The nineteen category and type chips share SpawnToggleChip, so each one only supplies an
 * id, a default and a predicate. The phantom chip starts enabled and the spawn-toggle chips start
 * disabled. all() builds new instances on each call, so registering the chips from two calls would
 * add every listener twice.
 */
package com.torrevik.chip.chips;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipSide;

import java.util.List;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerSpawnPhantomsEvent;

/** The no-spawn chips. */
public final class SpawnChips {

    /**
     * Holds only a static factory and nested chip classes, so it is never instantiated.
     */
    private SpawnChips() {
    }

    /**
     * Returns an immutable list, and its order is the order callers receive the chips in.
     */
    public static List<Chip> all() {
        return List.of(
                new NoPhantomSpawn(),
                new NoWanderingTrader(),
                new NoTraderLlama(),
                new NoMonsterSpawn(),
                new NoCreatureSpawn(),
                new NoWaterCreatureSpawn(),
                new NoAmbientSpawn(),
                new NoZombieSpawn(),
                new NoSkeletonSpawn(),
                new NoCreeperSpawn(),
                new NoSpiderSpawn(),
                new NoEndermanSpawn(),
                new NoWitchSpawn(),
                new NoSlimeSpawn(),
                new NoMagmaCubeSpawn(),
                new NoDrownedSpawn(),
                new NoHuskSpawn(),
                new NoStraySpawn(),
                new NoPiglinSpawn(),
                new NoHoglinSpawn(),
                new NoBlazeSpawn(),
                new NoGuardianSpawn());
    }

    /**
     * Unlike the rest, it works on the per-player phantom event instead of a mob's own spawn.
     */
    static final class NoPhantomSpawn extends Chip {
        NoPhantomSpawn() {
            super("no_phantom_spawn", ChipCategory.MOBS, ChipSide.SERVER, true);
        }

        @Override
        public void register(IEventBus modEventBus) {
            NeoForge.EVENT_BUS.addListener(this::onPhantoms);
        }

        /**
         * Only DENY is set, so while the chip is off the event keeps the game's own result.
         */
        private void onPhantoms(PlayerSpawnPhantomsEvent event) {
            if (enabled()) {
                event.setResult(PlayerSpawnPhantomsEvent.Result.DENY);
            }
        }
    }

    /**
     * Tests the exact entity type, so only the trader itself matches; the llamas that come with it
     * need the separate chip below.
     */
    static final class NoWanderingTrader extends EntityJoinCancelChip {
        NoWanderingTrader() {
            super("no_wandering_trader", false,
                    e -> e.getType() == EntityTypes.WANDERING_TRADER);
        }
    }

    static final class NoTraderLlama extends EntityJoinCancelChip {
        NoTraderLlama() {
            super("no_trader_llama", false, e -> e.getType() == EntityTypes.TRADER_LLAMA);
        }
    }

    /**
     * A category chip covers every mob whose type is in that category, so it can overlap the
     * per-type chips below. A spawn is cancelled if any one of the matching enabled chips says so.
     */
    static final class NoMonsterSpawn extends SpawnToggleChip {
        NoMonsterSpawn() {
            super("no_monster_spawn", false, m -> m.getType().getCategory() == MobCategory.MONSTER);
        }
    }

    static final class NoCreatureSpawn extends SpawnToggleChip {
        NoCreatureSpawn() {
            super("no_creature_spawn", false, m -> m.getType().getCategory() == MobCategory.CREATURE);
        }
    }

    static final class NoWaterCreatureSpawn extends SpawnToggleChip {
        NoWaterCreatureSpawn() {
            super("no_water_creature_spawn", false,
                    m -> m.getType().getCategory() == MobCategory.WATER_CREATURE);
        }
    }

    static final class NoAmbientSpawn extends SpawnToggleChip {
        NoAmbientSpawn() {
            super("no_ambient_spawn", false, m -> m.getType().getCategory() == MobCategory.AMBIENT);
        }
    }

    /**
     * From here on each chip compares one entity type with ==, so related but separate types are
     * not caught by it. For example, the zombie chip lets husks and drowned through, and they have
     * their own chips.
     */
    static final class NoZombieSpawn extends SpawnToggleChip {
        NoZombieSpawn() {
            super("no_zombie_spawn", false, m -> m.getType() == EntityTypes.ZOMBIE);
        }
    }

    static final class NoSkeletonSpawn extends SpawnToggleChip {
        NoSkeletonSpawn() {
            super("no_skeleton_spawn", false, m -> m.getType() == EntityTypes.SKELETON);
        }
    }

    static final class NoCreeperSpawn extends SpawnToggleChip {
        NoCreeperSpawn() {
            super("no_creeper_spawn", false, m -> m.getType() == EntityTypes.CREEPER);
        }
    }

    static final class NoSpiderSpawn extends SpawnToggleChip {
        NoSpiderSpawn() {
            super("no_spider_spawn", false, m -> m.getType() == EntityTypes.SPIDER);
        }
    }

    static final class NoEndermanSpawn extends SpawnToggleChip {
        NoEndermanSpawn() {
            super("no_enderman_spawn", false, m -> m.getType() == EntityTypes.ENDERMAN);
        }
    }

    static final class NoWitchSpawn extends SpawnToggleChip {
        NoWitchSpawn() {
            super("no_witch_spawn", false, m -> m.getType() == EntityTypes.WITCH);
        }
    }

    static final class NoSlimeSpawn extends SpawnToggleChip {
        NoSlimeSpawn() {
            super("no_slime_spawn", false, m -> m.getType() == EntityTypes.SLIME);
        }
    }

    static final class NoMagmaCubeSpawn extends SpawnToggleChip {
        NoMagmaCubeSpawn() {
            super("no_magma_cube_spawn", false, m -> m.getType() == EntityTypes.MAGMA_CUBE);
        }
    }

    static final class NoDrownedSpawn extends SpawnToggleChip {
        NoDrownedSpawn() {
            super("no_drowned_spawn", false, m -> m.getType() == EntityTypes.DROWNED);
        }
    }

    static final class NoHuskSpawn extends SpawnToggleChip {
        NoHuskSpawn() {
            super("no_husk_spawn", false, m -> m.getType() == EntityTypes.HUSK);
        }
    }

    static final class NoStraySpawn extends SpawnToggleChip {
        NoStraySpawn() {
            super("no_stray_spawn", false, m -> m.getType() == EntityTypes.STRAY);
        }
    }

    static final class NoPiglinSpawn extends SpawnToggleChip {
        NoPiglinSpawn() {
            super("no_piglin_spawn", false, m -> m.getType() == EntityTypes.PIGLIN);
        }
    }

    static final class NoHoglinSpawn extends SpawnToggleChip {
        NoHoglinSpawn() {
            super("no_hoglin_spawn", false, m -> m.getType() == EntityTypes.HOGLIN);
        }
    }

    static final class NoBlazeSpawn extends SpawnToggleChip {
        NoBlazeSpawn() {
            super("no_blaze_spawn", false, m -> m.getType() == EntityTypes.BLAZE);
        }
    }

    static final class NoGuardianSpawn extends SpawnToggleChip {
        NoGuardianSpawn() {
            super("no_guardian_spawn", false, m -> m.getType() == EntityTypes.GUARDIAN);
        }
    }
}
