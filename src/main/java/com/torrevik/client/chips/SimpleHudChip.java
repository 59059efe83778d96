package com.torrevik.client.chips;

import com.torrevik.TorreVik;
import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipSide;
import com.torrevik.client.HudLayout;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

/** Small reusable text line on the HUD. */
public abstract class SimpleHudChip extends Chip {

    /**
     * Becomes the GUI layer id "hud/<layerPath>" in the mod namespace, so it must be unique across
     * chips.
     */
    private final String layerPath;
    private final int line;

    protected SimpleHudChip(String id, boolean defaultEnabled, String layerPath, int line) {
        super(id, ChipCategory.HUD, ChipSide.CLIENT, defaultEnabled);
        this.layerPath = layerPath;
        this.line = line;
    }

    @Override
    public void register(IEventBus modEventBus) {
        // GUI layers are registered through the mod bus, unlike the game-bus listeners of other
        // chips.
        modEventBus.addListener(this::onRegisterGuiLayers);
    }

    private void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        // ABOVE_ALL so the chip overlays everything else (still respects the enabled gate inside render).
        event.registerAboveAll(
                Identifier.fromNamespaceAndPath(TorreVik.MODID, "hud/" + layerPath),
                this::render);
    }

    private void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        // The layer is always registered, so the enabled check runs every frame.
        if (!enabled()) return;
        Minecraft mc = Minecraft.getInstance();
        // Subclasses read mc.player and mc.level without null checks and rely on this guard.
        if (mc.player == null) return;
        Component text = text(mc);
        if (text == null) return;
        int[] pos = position(mc, text);
        int width = mc.font.width(text);
        // Translucent backdrop padded 2 px on each side and 1 px above, ending 9 px below the text
        // top.
        graphics.fill(pos[0] - 2, pos[1] - 1, pos[0] + width + 2, pos[1] + 9, 0x66000000);
        // The final true draws the text with a drop shadow.
        graphics.text(mc.font, text, pos[0], pos[1], color(mc), true);
    }

    /** Stacks chips vertically on the top-right of the HUD (slot 0 = topmost). */
    public int[] defaultPosition(Minecraft mc, Component text) {
        int sw = mc.getWindow().getGuiScaledWidth();
        int width = mc.font.width(text);
        // Right-aligned with a 4 px margin: screen width 320 and text width 50 give x = 266.
        int x = sw - width - 4;
        int y = 4 + line * 10;
        // Keeps low rows on screen: at height 240, row 25 (y = 254) clamps to 228, so clamped rows
        // overlap.
        int maxY = mc.getWindow().getGuiScaledHeight() - 12;
        return new int[] { Math.max(2, x), Math.min(maxY, Math.max(2, y)) };
    }

    /** Saved position, or the default slot when none is set. */
    public int[] position(Minecraft mc, Component text) {
        // A saved position is returned as-is, without the clamping of the default slot.
        if (HudLayout.has(id())) return HudLayout.get(id(), 0, 0);
        return defaultPosition(mc, text);
    }

    /** The chip's current text for this frame, or null if it should show nothing. Used for live preview. */
    public Component previewText(Minecraft mc) {
        // Exposes the protected text() for preview; may return null.
        return text(mc);
    }

    protected abstract Component text(Minecraft mc);

    protected int color(Minecraft mc) {
        return 0xFFFFFFFF;
    }
}
