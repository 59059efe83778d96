/*
 * Mod entry point: the loader constructs this class once, passing the mod event bus and container.
 * The constructor registers the client config only when TorreVikConfig.CLIENT is non-null and
 * always registers the server config. It then hands the mod bus to every chip from
 * ChipRegistry.all() so each can attach listeners, runs client setup on the client dist, and logs
 * the chip count.
 */
package com.torrevik;

import com.mojang.logging.LogUtils;
import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipRegistry;
import com.torrevik.client.ClientSetup;
import com.torrevik.config.TorreVikConfig;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

/** TorreVik — modular survival tweaks. */
@Mod(TorreVik.MODID)
public class TorreVik {
    public static final String MODID = "torrevik";
    public static final Logger LOGGER = LogUtils.getLogger();

    public TorreVik(IEventBus modEventBus, ModContainer modContainer) {
        // Configs: CLIENT chip toggles only load on the client dist.
        if (TorreVikConfig.CLIENT != null) {
            modContainer.registerConfig(ModConfig.Type.CLIENT, TorreVikConfig.CLIENT.spec);
        }
        modContainer.registerConfig(ModConfig.Type.SERVER, TorreVikConfig.SERVER.spec);

        // Let every chip subscribe to its events.
        for (Chip chip : ChipRegistry.all()) {
            // The base Chip.register does nothing, and most chips shown attach their listeners to
            // NeoForge.EVENT_BUS rather than to the mod bus passed here.
            chip.register(modEventBus);
        }

        // Client-only setup.
        if (FMLEnvironment.getDist() == Dist.CLIENT) {
            ClientSetup.init(modEventBus, modContainer);
        }

        // On the client, all() adds client chips, so this count is larger there than on a
        // dedicated server.
        LOGGER.info("TorreVik loaded with {} chips.", ChipRegistry.all().size());
    }
}
