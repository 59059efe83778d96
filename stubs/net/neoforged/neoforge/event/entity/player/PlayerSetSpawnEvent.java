// Stand-in for NeoForge's PlayerSetSpawnEvent: a player's respawn point is about to be set; cancel to keep the old one.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.ICancellableEvent;

public class PlayerSetSpawnEvent extends PlayerEvent implements ICancellableEvent {

    private final boolean forced;

    public PlayerSetSpawnEvent(Player player, boolean forced) {
        super(player);
        this.forced = forced;
    }

    public boolean isForced() {
        return forced;
    }
}
