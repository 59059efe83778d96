// Stand-in for NeoForge's PlayerSetSpawnEvent: a player's respawn point is about to be set; cancel to keep the old one.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.ICancellableEvent;

public class PlayerSetSpawnEvent extends PlayerEvent implements ICancellableEvent {

    private final BlockPos newSpawn;
    private final boolean forced;

    /** {@code newSpawn} is the bed or anchor that becomes the spawn, null when the spawn is cleared. */
    public PlayerSetSpawnEvent(Player player, BlockPos newSpawn, boolean forced) {
        super(player);
        this.newSpawn = newSpawn;
        this.forced = forced;
    }

    public BlockPos getNewSpawn() {
        return newSpawn;
    }

    public boolean isForced() {
        return forced;
    }
}
