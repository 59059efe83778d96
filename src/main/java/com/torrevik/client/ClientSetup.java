/*
 * Wires two listeners. One is on the mod bus for key registration and one is on the game bus for
 * client ticks. Registration registers the category, the open-config key, and one key per chip
 * from ChipRegistry.ofSide(CLIENT), recording each pair in CHIP_KEYS. Each tick then drains queued
 * presses. A chip press flips the chip, saves the client config and shows an overlay message.
 */
package com.torrevik.client;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipRegistry;
import com.torrevik.chip.ChipSide;
import com.torrevik.client.screen.TorreVikScreen;
import com.torrevik.config.TorreVikConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.lwjgl.glfw.GLFW;

/**
 * Registers the client key bindings: one that opens the config screen and an unbound toggle key
 * for each client chip, and polls them on every client tick.
 */
public final class ClientSetup {

    /** Opens the TorreVik screen. Bound by default, still remappable in Controls. */
    private static final KeyMapping OPEN_CONFIG =
            new KeyMapping("key.torrevik.open_config", GLFW.GLFW_KEY_K, ClientKeys.CATEGORY);

    /**
     * Filled only during key registration, so ticks before that iterate nothing. Insertion order
     * fixes the order in which toggles run within a tick.
     */
    private static final Map<Chip, KeyMapping> CHIP_KEYS = new LinkedHashMap<>();

    private ClientSetup() {
    }

    public static void init(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(ClientSetup::onRegisterKeyMappings);
        NeoForge.EVENT_BUS.addListener(ClientSetup::onClientTick);
    }

    private static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // The category is registered before the mappings that reference it.
        event.registerCategory(ClientKeys.CATEGORY);
        event.register(OPEN_CONFIG);
        for (Chip chip : ChipRegistry.ofSide(ChipSide.CLIENT)) {
            // GLFW_KEY_UNKNOWN leaves the key unbound until the player assigns one. The chip's
            // language key is used as the mapping name.
            KeyMapping kb = new KeyMapping(chip.langKey(), GLFW.GLFW_KEY_UNKNOWN, ClientKeys.CATEGORY);
            event.register(kb);
            CHIP_KEYS.put(chip, kb);
        }
    }

    private static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // consumeClick returns true once per queued press, so every press this tick is handled.
        // The current screen is passed in when the screen is opened.
        while (OPEN_CONFIG.consumeClick()) {
            mc.gui.setScreen(new TorreVikScreen(mc.gui.screen()));
        }
        for (Map.Entry<Chip, KeyMapping> entry : CHIP_KEYS.entrySet()) {
            // Each queued press toggles again, so two presses in one tick leave the chip
            // unchanged.
            while (entry.getValue().consumeClick()) {
                toggle(entry.getKey(), mc);
            }
        }
    }

    private static void toggle(Chip chip, Minecraft mc) {
        // The flag is flipped first, so the overlay message below reports the new state.
        chip.setRawEnabled(!chip.rawEnabled());
        // Saving is skipped while CLIENT is null.
        if (TorreVikConfig.CLIENT != null) {
            TorreVikConfig.CLIENT.save();
        }
        // Outside a world there is no player, so the toggle happens silently.
        if (mc.player != null) {
            mc.player.sendOverlayMessage(Component.translatable(
                    "torrevik.msg.toggled", Component.translatable(chip.langKey()),
                    Component.translatable(chip.rawEnabled() ? "torrevik.ui.on" : "torrevik.ui.off")));
        }
    }
}
