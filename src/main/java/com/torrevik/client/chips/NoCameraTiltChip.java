/*
 * Cancels camera roll on the client. register subscribes to the game event bus, and each time
 * camera angles are computed while the chip is enabled, the roll is set to 0; yaw and pitch are
 * left as computed.
 */
package com.torrevik.client.chips;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipSide;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;

/** Forces the camera roll (tilt) to zero on the client. */
public final class NoCameraTiltChip extends Chip {

    public NoCameraTiltChip() {
        super("no_camera_tilt", ChipCategory.CAMERA, ChipSide.CLIENT, true);
    }

    @Override
    public void register(IEventBus modEventBus) {
        NeoForge.EVENT_BUS.addListener(this::onComputeCameraAngles);
    }

    private void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        if (!enabled()) return;
        event.setRoll(0f);
    }
}
