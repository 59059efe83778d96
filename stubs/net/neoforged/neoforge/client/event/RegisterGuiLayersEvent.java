// Stand-in for NeoForge's RegisterGuiLayersEvent: mods add HUD layers to the gui's ordered layers.
package net.neoforged.neoforge.client.event;

import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;

public class RegisterGuiLayersEvent extends Event {

    private final Map<Identifier, BiConsumer<GuiGraphicsExtractor, DeltaTracker>> layers;

    public RegisterGuiLayersEvent(Map<Identifier, BiConsumer<GuiGraphicsExtractor, DeltaTracker>> layers) {
        this.layers = layers;
    }

    public void registerAboveAll(Identifier id, BiConsumer<GuiGraphicsExtractor, DeltaTracker> layer) {
        // A repeated id replaces the layer here, while NeoForge rejects it.
        layers.put(id, layer);
    }
}
