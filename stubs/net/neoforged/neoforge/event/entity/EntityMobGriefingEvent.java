// Stand-in for NeoForge's EntityMobGriefingEvent: may this mob change blocks (yes unless a listener says no).
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

public class EntityMobGriefingEvent extends Event {

    private final Entity entity;
    /**
     * Starts as true here, while NeoForge starts it from the mobGriefing game rule.
     */
    private boolean canGrief = true;

    public EntityMobGriefingEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    public boolean canGrief() {
        return canGrief;
    }

    public void setCanGrief(boolean canGrief) {
        this.canGrief = canGrief;
    }
}
