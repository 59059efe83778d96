package com.torrevik;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipRegistry;
import com.torrevik.chip.ChipSide;
import com.torrevik.client.HudLayout;
import com.torrevik.config.TorreVikConfig;
import com.torrevik.example.ExampleStart;

import java.io.File;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.BeforeEach;

/**
 * Boots the mod once per JVM as the example start does (on a fresh config folder), and puts every
 * chip, setting, switch and HUD placement back to its default before each test.
 */
public abstract class ModTest {

    protected static final ExampleStart START = boot();

    private static ExampleStart boot() {
        File[] old = FMLPaths.CONFIGDIR.get().toFile().listFiles();
        if (old != null) {
            Arrays.stream(old).forEach(File::delete);
        }
        return new ExampleStart();
    }

    @BeforeEach
    void defaults() {
        for (Chip chip : ChipRegistry.all()) {
            chip.setRawEnabled(chip.defaultEnabled());
            chip.setIntSetting(chip.defaultInt());
        }
        for (ChipSide side : ChipSide.values()) {
            TorreVikConfig.Handle handle = TorreVikConfig.handle(side);
            if (handle != null) {
                handle.setGlobalEnabled(true);
                Arrays.stream(ChipCategory.values()).forEach(c -> handle.setCategoryEnabled(c, true));
            }
        }
        if (TorreVikConfig.CLIENT != null) {
            HudLayout.reset();
        }
        Minecraft mc = Minecraft.getInstance();
        mc.gui.setScreen(null);
        mc.player = null;
        mc.level = null;
        mc.fps = 60;
        mc.singleplayerServer = false;
    }

    protected static Chip chip(String id) {
        return ChipRegistry.all().stream().filter(c -> c.id().equals(id)).findFirst().orElseThrow();
    }

    protected static <E extends Event> E post(E event) {
        return NeoForge.EVENT_BUS.post(event);
    }
}
