/*
 * Lets a subclass block a kind of mob just before its spawn is finalized. The subclass supplies an
 * id, a default and a mob predicate. The shared listener cancels the spawn only while the chip is
 * enabled and the predicate matches.
 */
package com.torrevik.chip.chips;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipSide;

import java.util.function.Predicate;

import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

/**
 * A chip that cancels the spawn of any mob matching its target predicate,
 * via the {@link FinalizeSpawnEvent}.
 */
public abstract class SpawnToggleChip extends Chip {

    /**
     * Tested on every finalized spawn while the chip is on, so a null predicate would throw at the
     * first such event.
     */
    private final Predicate<Mob> target;

    protected SpawnToggleChip(String id, boolean defaultEnabled, Predicate<Mob> target) {
        super(id, ChipCategory.MOBS, ChipSide.SERVER, defaultEnabled);
        this.target = target;
    }

    @Override
    public void register(IEventBus modEventBus) {
        NeoForge.EVENT_BUS.addListener(this::onFinalizeSpawn);
    }

    private void onFinalizeSpawn(FinalizeSpawnEvent event) {
        // enabled() is checked first, so the predicate never runs while the chip is off.
        if (enabled() && target.test(event.getEntity())) {
            event.setSpawnCancelled(true);
        }
    }
}
