package com.torrevik.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.torrevik.TorreVik;

import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.neoforged.fml.loading.FMLPaths;

/**
 * Stores HUD element positions by id in {@code torrevik-hud.json}, loaded lazily on first use.
 */
public final class HudLayout {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Type TYPE = new TypeToken<Map<String, int[]>>() {}.getType();

    /**
     * Null until the first call into load(); afterwards it is never null.
     */
    private static Map<String, int[]> positions;

    private HudLayout() {
    }

    private static Path file() {
        return FMLPaths.CONFIGDIR.get().resolve("torrevik-hud.json");
    }

    private static void load() {
        if (positions != null) {
            return;
        }
        // Set before reading so a missing or unreadable file leaves an empty layout and the read
        // is not retried.
        positions = new HashMap<>();
        Path path = file();
        if (!Files.exists(path)) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(path)) {
            Map<String, int[]> loaded = GSON.fromJson(reader, TYPE);
            // Gson yields null for an empty file; the empty map is kept then.
            if (loaded != null) {
                positions = loaded;
            }
        } catch (Exception e) {
            TorreVik.LOGGER.warn("Could not read TorreVik HUD layout: {}", e.getMessage());
        }
    }

    /** The stored position for {@code id}, or the given default if unplaced. */
    public static int[] get(String id, int defaultX, int defaultY) {
        load();
        int[] xy = positions.get(id);
        // The stored array itself is returned, so writing into it changes the layout.
        return xy != null ? xy : new int[] {defaultX, defaultY};
    }

    public static boolean has(String id) {
        load();
        return positions.containsKey(id);
    }

    public static void set(String id, int x, int y) {
        load();
        positions.put(id, new int[] {x, y});
    }

    /** Forgets every placement and saves the now empty layout. */
    public static void reset() {
        // Replacing the map also counts as loaded, so the old file is not read back before saving.
        positions = new HashMap<>();
        save();
    }

    public static void save() {
        // Loading first keeps the file's existing placements when nothing was read before this
        // save.
        load();
        Path path = file();
        try {
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(positions, writer);
            }
        } catch (Exception e) {
            TorreVik.LOGGER.warn("Could not save TorreVik HUD layout: {}", e.getMessage());
        }
    }
}
