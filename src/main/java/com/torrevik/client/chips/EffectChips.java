/*
 * Groups four screen-effect chips. Each adds a game-bus listener when registered, and that
 * listener checks enabled() on every event, so a toggle takes effect at once without registering
 * again. Three chips listen to the same block-overlay event and each cancels only its own overlay
 * type. A block-overlay chip therefore hides only the overlay it targets, while the others still
 * draw.
 */
package com.torrevik.client.chips;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipSide;

import java.util.List;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RenderBlockScreenEffectEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Screen-effect chips: clutter overlays the player may want gone. Every one of them is a client-only
 * event tweak that can be toggled in the in-game menu.
 */
public final class EffectChips {

    private EffectChips() {
    }

    public static List<Chip> all() {
        // Creates new instances on every call, so callers should keep the returned list.
        return List.of(new NoFog(), new NoFireOverlay(), new NoWaterOverlay(), new NoBlockOverlay());
    }

    /** Disables fog by pushing both fog planes far out of view. */
    static final class NoFog extends Chip {
        NoFog() {
            super("no_fog", ChipCategory.CAMERA, ChipSide.CLIENT, false);
        }

        @Override
        public void register(IEventBus modEventBus) {
            // Added to NeoForge.EVENT_BUS, not the passed mod bus. The listener fires for every
            // fog event and does nothing while the chip is disabled.
            NeoForge.EVENT_BUS.addListener(this::onRenderFog);
        }

        private void onRenderFog(ViewportEvent.RenderFog event) {
            if (enabled()) {
                // Both planes are set to the same huge distance, so the fog starts beyond anything
                // that is drawn.
                float max = 1.0e9f;
                event.setNearPlaneDistance(max);
                event.setFarPlaneDistance(max);
            }
        }
    }

    /** Hides the fire overlay when you burn. */
    static final class NoFireOverlay extends Chip {
        NoFireOverlay() {
            super("no_fire_overlay", ChipCategory.CAMERA, ChipSide.CLIENT, true);
        }

        @Override
        public void register(IEventBus modEventBus) {
            NeoForge.EVENT_BUS.addListener(this::onBlockOverlay);
        }

        private void onBlockOverlay(RenderBlockScreenEffectEvent event) {
            // Cancelling the event skips drawing the fire overlay. Other overlay types are left to
            // the other chips.
            if (enabled() && event.getOverlayType() == RenderBlockScreenEffectEvent.OverlayType.FIRE) {
                event.setCanceled(true);
            }
        }
    }

    /** Hides the water overlay when submerged. */
    static final class NoWaterOverlay extends Chip {
        NoWaterOverlay() {
            super("no_water_overlay", ChipCategory.CAMERA, ChipSide.CLIENT, false);
        }

        @Override
        public void register(IEventBus modEventBus) {
            NeoForge.EVENT_BUS.addListener(this::onBlockOverlay);
        }

        private void onBlockOverlay(RenderBlockScreenEffectEvent event) {
            // Cancelling only affects the WATER type.
            if (enabled() && event.getOverlayType() == RenderBlockScreenEffectEvent.OverlayType.WATER) {
                event.setCanceled(true);
            }
        }
    }

    /** Hides the "block in wall" overlay. */
    static final class NoBlockOverlay extends Chip {
        NoBlockOverlay() {
            super("no_block_overlay", ChipCategory.CAMERA, ChipSide.CLIENT, false);
        }

        @Override
        public void register(IEventBus modEventBus) {
            NeoForge.EVENT_BUS.addListener(this::onBlockOverlay);
        }

        private void onBlockOverlay(RenderBlockScreenEffectEvent event) {
            // Cancelling only affects the BLOCK type.
            if (enabled() && event.getOverlayType() == RenderBlockScreenEffectEvent.OverlayType.BLOCK) {
                event.setCanceled(true);
            }
        }
    }
}
