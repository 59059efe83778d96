// Stand-in for Minecraft's Gui: the HUD's registered layers, drawn in order, and the open screen.
package net.minecraft.client.gui;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.Identifier;

public class Gui {

    public final Map<Identifier, BiConsumer<GuiGraphicsExtractor, DeltaTracker>> layers = new LinkedHashMap<>();
    private final Minecraft minecraft;
    private Screen screen;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Screen screen() {
        return screen;
    }

    /** Opens the screen (null closes it), laid out for the window's gui-scaled size. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight());
        }
    }

    /** One frame: picks the crosshair's target (blocks within 4.5, entities within 3), then draws the layers. */
    public void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        if (minecraft.player != null) {
            // Unlike the game, where the renderer picks the target, the HUD does it here.
            minecraft.hitResult = minecraft.player.trace(4.5, 3.0);
        }
        layers.values().forEach(layer -> layer.accept(graphics, deltaTracker));
    }
}
