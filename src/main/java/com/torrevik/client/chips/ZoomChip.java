/*
 * While the chip is enabled and the zoom key is held, multiplies both the camera FOV modifier and
 * the mouse sensitivity by intSetting()/100. register must receive the mod event bus, because the
 * key mapping is registered there. The two per-frame listeners go on the game bus and check the
 * key state on their own each time they fire.
 */
package com.torrevik.client.chips;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipSide;
import com.torrevik.client.ClientKeys;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.CalculatePlayerTurnEvent;
import net.neoforged.neoforge.client.event.ComputeFovModifierEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.lwjgl.glfw.GLFW;

/**
 * Holding the zoom key scales camera FOV (via {@link ComputeFovModifierEvent})
 * and lowers mouse sensitivity proportionally (via {@link CalculatePlayerTurnEvent}).
 */
public final class ZoomChip extends Chip {

    private static final float FOV_FACTOR = 0.25F;

    /**
     * A single static mapping bound to C by default, shared by every instance and registered once
     * through onRegisterKeyMappings.
     */
    private static final KeyMapping ZOOM = new KeyMapping(
            "key.torrevik.zoom", GLFW.GLFW_KEY_C, ClientKeys.CATEGORY);

    public ZoomChip() {
        super("zoom", ChipCategory.CAMERA, ChipSide.CLIENT, false,
                true, 25, 5, 75);
    }

    @Override
    public void register(IEventBus modEventBus) {
        // RegisterKeyMappingsEvent is fired on the mod bus, while the FOV and turn events are
        // fired on NeoForge.EVENT_BUS, so the listeners are split between the two buses.
        modEventBus.addListener(this::onRegisterKeyMappings);
        NeoForge.EVENT_BUS.addListener(this::onComputeFov);
        NeoForge.EVENT_BUS.addListener(this::onCalculateTurn);
    }

    private void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(ZOOM);
    }

    /** Magnification factor: the intSetting percentage, e.g. 75 → 0.75. */
    private float zoomFactor() {
        // The float division keeps the fraction; with int division, a setting of 25 would give 0
        // instead of 0.25.
        return intSetting() / 100.0F;
    }

    private void onComputeFov(ComputeFovModifierEvent event) {
        if (enabled() && ZOOM.isDown()) {
            // Multiplies the modifier already on the event instead of replacing it, so any earlier
            // adjustment is kept and scaled.
            event.setNewFovModifier(event.getNewFovModifier() * zoomFactor());
        }
    }

    private void onCalculateTurn(CalculatePlayerTurnEvent event) {
        if (enabled() && ZOOM.isDown()) {
            // Uses the same factor as the FOV, so at 25 both the view width and the turn speed
            // drop to a quarter.
            event.setMouseSensitivity(event.getMouseSensitivity() * zoomFactor());
        }
    }
}
