// Stand-in for Minecraft's AbstractWidget: a box with a label and a tooltip; an active one takes left clicks.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {

    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private Component message;
    private Tooltip tooltip;
    public boolean active = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public Tooltip getTooltip() {
        return tooltip;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    public boolean mouseClicked(MouseButtonEvent event) {
        boolean over = event.x() >= x && event.y() >= y && event.x() < x + width && event.y() < y + height;
        if (!active || !over || event.button() != 0) {
            return false;
        }
        // Minecraft also plays the button click sound here. This stub only calls onClick.
        onClick();
        return true;
    }

    protected void onClick() {
    }

    public void extractRenderState(GuiGraphicsExtractor graphics) {
        graphics.text(Minecraft.getInstance().font, message, x, y, active ? 0xFFFFFFFF : 0xFFA0A0A0, true);
    }
}
