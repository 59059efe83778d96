// Stand-in for NeoForge's LivingExperienceDropEvent: a dying entity is about to drop its experience orbs;
// cancel to drop none.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingExperienceDropEvent extends Event implements ICancellableEvent {

    private final LivingEntity entity;

    public LivingExperienceDropEvent(LivingEntity entity) {
        this.entity = entity;
    }

    public LivingEntity getEntity() {
        return entity;
    }
}
