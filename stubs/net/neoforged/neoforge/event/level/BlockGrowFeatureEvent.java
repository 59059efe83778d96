// Stand-in for NeoForge's BlockGrowFeatureEvent: a sapling or fungus is about to grow; cancel to stop it.
package net.neoforged.neoforge.event.level;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class BlockGrowFeatureEvent extends Event implements ICancellableEvent {
}
