/*
 * Pins the field-of-view multiplier on the client. register subscribes to the game event bus, and
 * each time the FOV modifier is computed while the chip is enabled, it is replaced with 1.0, the
 * neutral value. Any modifier the game or earlier listeners produced is discarded.
 */
package com.torrevik.client.chips;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipSide;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ComputeFovModifierEvent;
import net.neoforged.neoforge.common.NeoForge;

/** Forces the FOV modifier to 1.0 so sprinting / aiming FOV changes are ignored on the client. */
public final class NoFovSprintChip extends Chip {

    public NoFovSprintChip() {
        super("no_fov_sprint", ChipCategory.CAMERA, ChipSide.CLIENT, true);
    }

    @Override
    public void register(IEventBus modEventBus) {
        NeoForge.EVENT_BUS.addListener(this::onComputeFov);
    }

    private void onComputeFov(ComputeFovModifierEvent event) {
        if (!enabled()) return;
        event.setNewFovModifier(1.0f);
    }
}
