/*
 * Abstract base for server-side MOBS chips that stop matching entities from entering a level. Each
 * subclass supplies a predicate. The listener runs on the game bus and cancels
 * EntityJoinLevelEvent when the chip is enabled and the predicate matches.
 */
package com.torrevik.chip.chips;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipSide;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/**
 * Base for chips that cancel an entity from joining the world.
 */
public abstract class EntityJoinCancelChip extends Chip {

    private final Predicate<Entity> target;

    protected EntityJoinCancelChip(String id, boolean defaultEnabled, Predicate<Entity> target) {
        super(id, ChipCategory.MOBS, ChipSide.SERVER, defaultEnabled);
        this.target = target;
    }

    @Override
    public void register(IEventBus modEventBus) {
        NeoForge.EVENT_BUS.addListener(this::onJoin);
    }

    private void onJoin(EntityJoinLevelEvent event) {
        // enabled() is checked first, so a disabled chip never runs its predicate on joining
        // entities.
        if (!enabled()) return;
        if (target.test(event.getEntity())) {
            event.setCanceled(true);
        }
    }
}
