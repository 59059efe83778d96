/*
 * Shows every SimpleHudChip from ChipRegistry as a box at its current HudLayout position, so the
 * player can drag it to a new place. A left click on a disabled chip's box enables it and saves
 * the client config. A left click on an enabled box starts a drag and records the cursor offset.
 * Each drag event snaps and clamps the position and writes it with HudLayout.set. Releasing the
 * button or closing the screen saves HudLayout, and closing returns to the parent screen.
 */
package com.torrevik.client.screen;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipRegistry;
import com.torrevik.client.HudLayout;
import com.torrevik.client.chips.SimpleHudChip;
import com.torrevik.config.TorreVikConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * Drag-to-reposition editor for simple HUD chips. Opened from the
 * Chip Manager ({@code hud_editor} button). Disabled chips stay in the panel;
 * click to enable.
 */
public final class HudEditorScreen extends Screen {

    /**
     * Grid step for dragged positions; it is also the margin kept free at the right edge when
     * clamping.
     */
    private static final int SNAP = 4;

    private final Screen parent;
    /**
     * Refilled on each init, so it follows the registry after a resize or a return to this screen.
     */
    private final List<SimpleHudChip> elements = new ArrayList<>();
    /**
     * Non-null only from a press on an enabled element until the release; rendering tints this
     * element green.
     */
    private SimpleHudChip dragging;
    /**
     * Cursor-to-anchor offset, so the element moves without jumping its top-left corner to the
     * cursor.
     */
    private int dragOffsetX;
    private int dragOffsetY;

    public HudEditorScreen(Screen parent) {
        super(Component.translatable("torrevik.ui.hud_editor"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Runs before the widgets are added; positions themselves are not cached and are read
        // fresh each frame.
        rebuildElements();
        addRenderableWidget(new StringWidget(0, 8, this.width, 12, this.title, this.font));
        addRenderableWidget(new StringWidget(0, 22,
                this.width, 12, Component.translatable("torrevik.ui.hud_editor_hint"),
                this.font));
        // Reset calls only HudLayout.reset(); boxes move on the next frame because posOf reads the
        // layout every time.
        addRenderableWidget(Button.builder(Component.translatable("torrevik.ui.reset"),
                        b -> HudLayout.reset())
                .bounds(this.width / 2 - 105, this.height - 28, 100, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.done"),
                        b -> onClose())
                .bounds(this.width / 2 + 5, this.height - 28, 100, 20).build());
    }

    /** Editable elements = all simple-HUD chips, enabled or not. */
    private void rebuildElements() {
        elements.clear();
        for (Chip chip : ChipRegistry.all()) {
            if (chip instanceof SimpleHudChip hud) {
                elements.add(hud);
            }
        }
    }

    private Component textOf(SimpleHudChip hud) {
        Component text = hud.previewText(this.minecraft);
        // Falls back to the chip id when there is no preview text, so every element still has a
        // box that can be clicked.
        return text == null ? Component.literal(hud.id()) : text;
    }

    private int[] posOf(SimpleHudChip hud, Component text) {
        // Returns {x, y} of the text's top-left corner, looked up fresh so that HudLayout.set
        // takes effect at once.
        return hud.position(this.minecraft, text);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Faint 20px grid between header and bottom row.
        int gridTop = 36;
        // The grid stops 36px above the bottom, leaving the Reset and Done row clear.
        int gridBottom = this.height - 36;
        for (int x = 0; x < this.width; x += 20) {
            graphics.fill(x, gridTop, x + 1, gridBottom, 0x14FFFFFF);
        }
        for (int y = gridTop; y < gridBottom; y += 20) {
            graphics.fill(0, y, this.width, y + 1, 0x14FFFFFF);
        }

        // Widgets are drawn after the grid and before the elements, so the grid sits underneath
        // and the chip boxes sit on top.
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);

        for (SimpleHudChip hud : elements) {
            Component text = textOf(hud);
            int[] pos = posOf(hud, text);
            int w = this.font.width(text);
            boolean active = hud.enabled();
            // The hit box reaches 3px out from the text and 11px below its top; mouseClicked tests
            // the same rectangle, so the two must stay in sync.
            boolean hovered = mouseX >= pos[0] - 3 && mouseX <= pos[0] + w + 3
                    && mouseY >= pos[1] - 3 && mouseY <= pos[1] + 11;

            // Background priority: dragged green, then disabled dark, then hovered light, then
            // default. Text colour checks disabled first, but a disabled chip can never be
            // dragged.
            int bg = hud == dragging ? 0x4055FF55 : !active ? 0x40000000 : hovered ? 0x40FFFFFF : 0x66000000;
            graphics.fill(pos[0] - 3, pos[1] - 3, pos[0] + w + 3, pos[1] + 11, bg);
            int color = !active ? 0xFF808080 : hud == dragging ? 0xFF55FF55 : hovered ? 0xFFFFFF88 : 0xFFFFFFFF;
            graphics.text(this.font, text, pos[0], pos[1], color, true);
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (event.button() == 0) {
            // Elements are tested in registry order, so where boxes overlap, the first match takes
            // the click.
            for (SimpleHudChip hud : elements) {
                Component text = textOf(hud);
                int[] pos = posOf(hud, text);
                int w = this.font.width(text);
                if (event.x() >= pos[0] - 3 && event.x() <= pos[0] + w + 3
                        && event.y() >= pos[1] - 3 && event.y() <= pos[1] + 11) {
                    // Enabling ends the click without starting a drag; a second press is needed to
                    // move the element.
                    if (!hud.enabled()) {
                        // single left-click on a disabled element enables it
                        hud.setRawEnabled(true);
                        // When there is no client config, the enable still applies but is not
                        // saved here.
                        if (TorreVikConfig.CLIENT != null) {
                            TorreVikConfig.CLIENT.save();
                        }
                        return true;
                    }
                    this.dragging = hud;
                    // Example: a press at (105, 52) on an element at (100, 50) stores the offset
                    // (5, 2).
                    this.dragOffsetX = (int) event.x() - pos[0];
                    this.dragOffsetY = (int) event.y() - pos[1];
                    return true;
                }
            }
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        if (this.dragging != null) {
            int x = (int) event.x() - this.dragOffsetX;
            int y = (int) event.y() - this.dragOffsetY;
            // Rounds to the nearest multiple of 4: 37 gives 9.25, which rounds to 9, so 36; 38
            // gives 9.5, which rounds to 10, so 40.
            x = Math.round(x / (float) SNAP) * SNAP;
            y = Math.round(y / (float) SNAP) * SNAP;
            // keep the position on-screen
            x = Math.max(0, Math.min(this.width - SNAP, x));
            y = Math.max(0, Math.min(this.height - 12, y));
            // Updates the layout on every drag event; writing to disk waits until the release.
            HudLayout.set(this.dragging.id(), x, y);
            return true;
        }
        return super.mouseDragged(event, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        if (this.dragging != null) {
            this.dragging = null;
            // Saves once per finished drag instead of on every move.
            HudLayout.save();
            return true;
        }
        return super.mouseReleased(event);
    }

    @Override
    public void onClose() {
        // Saving on close also persists a layout changed by the Reset button, which does not save
        // from this screen.
        HudLayout.save();
        this.minecraft.gui.setScreen(this.parent);
    }
}
