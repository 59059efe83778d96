/*
 * Builds one NeoForge config spec per side, giving each chip that side owns a boolean toggle (and,
 * where the chip has one, a ranged int) in its category's section, and hands each value to its
 * chip. After the chip sections, a master section adds a global switch and one switch per category
 * that received chips. Handle keeps the built spec with those master values, and the static
 * lookups fall back to enabled when a side has no handle. Because build runs during class
 * initialisation, it only sees chips that ChipRegistry returns for the side at that moment.
 */
package com.torrevik.config;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipRegistry;
import com.torrevik.chip.ChipSide;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Chip toggles per side.
 *
 * <p>Each chip is a {@code bool} nested under a per-category section:
 * {@code chips.<category>.<chip> = true|false}, with an optional numeric
 * {@code <chip>_value} for chips that have an int setting.
 *
 * <p>The client spec is built only on the physical client; the server spec
 * is always built. Each side also exposes its own global and per-category
 * master switches (ANDed: chip = chipToggle AND categoryMaster AND globalMaster).
 */
public final class TorreVikConfig {

    /**
     * Null on a dedicated server, so handle(ChipSide.CLIENT) yields null there and the lookups
     * below report every switch as on.
     */
    public static final Handle CLIENT =
            Dist.CLIENT == FMLEnvironment.getDist()
            ? build(ChipSide.CLIENT) : null;

    public static final Handle SERVER = build(ChipSide.SERVER);

    private TorreVikConfig() {}

    public static Handle handle(ChipSide side) {
        return side == ChipSide.CLIENT ? CLIENT : SERVER;
    }

    /** Static category-master lookup (all-on if the side has never been built). */
    public static boolean isCategoryMasterEnabled(ChipSide side, ChipCategory category) {
        Handle h = handle(side);
        // An unbuilt side counts as fully enabled rather than failing.
        if (h == null) return true;
        ModConfigSpec.BooleanValue m = h.masters.get(category);
        // A category with no chips on this side never got a master, so it reads as enabled.
        return m == null || m.get();
    }

    /** Static global-master lookup. */
    public static boolean isGlobalMasterEnabled(ChipSide side) {
        Handle h = handle(side);
        return h == null || h.global == null || h.global.get();
    }

    private static Handle build(ChipSide side) {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        Map<ChipCategory, ModConfigSpec.BooleanValue> masters = new EnumMap<>(ChipCategory.class);
        // Remembers which categories got sections, so masters are only defined for those. EnumSet
        // iterates in ordinal order, so master keys follow the enum's order.
        Set<ChipCategory> seen = EnumSet.noneOf(ChipCategory.class);

        // Each push must be matched by a pop, so that later paths nest under the right section.
        // This one is closed after the category loop.
        b.comment("Chips for the " + side.name().toLowerCase() + " side. Prefer the in-game TorreVik menu.").push("chips");
        for (ChipCategory category : ChipCategory.values()) {
            // Register a category section only if this side actually owns chips in it.
            List<Chip> inCategory = ChipRegistry.ofSide(side).stream().filter(c -> c.category() == category).toList();
            if (inCategory.isEmpty()) {
                continue;
            }
            seen.add(category);
            b.comment(category.id()).push(category.id());
            for (Chip chip : inCategory) {
                var enabled = b.translation(chip.langKey())
                        .comment("Enable " + chip.id() + ".")
                        .define(chip.id(), chip.defaultEnabled());
                // The chip reads its toggle through the attached value, which is only set here
                // while the spec is built.
                chip.attachEnabled(enabled);
                if (chip.hasIntSetting()) {
                    // For a chip with id "zoom" this defines chips.<category>.zoom_value with the
                    // chip's default and its min..max bounds, in the same section as its toggle.
                    var value = b.translation(chip.langKey() + ".value")
                            .comment("Numeric value for " + chip.id() + ".")
                            .defineInRange(chip.id() + "_value",
                                    chip.defaultInt(), chip.minInt(), chip.maxInt());
                    chip.attachInt(value);
                }
            }
            // Closes the category section so the next category is not nested inside it.
            b.pop();
        }
        b.pop();

        b.comment("Master switches. A chip is active only if its own toggle, its category switch and the global switch are all on.").push("master");
        ModConfigSpec.BooleanValue global = b.translation("torrevik.master.global").define("enabled", true);
        for (ChipCategory category : seen) {
            // Master switches default to true, so a fresh config lets each chip's own toggle
            // decide.
            masters.put(category, b.translation("torrevik.master." + category.id()).define(category.id(), true));
        }
        b.pop();

        return new Handle(b.build(), masters, global);
    }

    public static final class Handle {
        public final ModConfigSpec spec;
        private final Map<ChipCategory, ModConfigSpec.BooleanValue> masters;
        private final ModConfigSpec.BooleanValue global;

        private Handle(ModConfigSpec spec,
                       Map<ChipCategory, ModConfigSpec.BooleanValue> masters,
                       ModConfigSpec.BooleanValue global) {
            this.spec = spec;
            this.masters = masters;
            this.global = global;
        }

        public boolean globalEnabled() {
            return global == null || global.get();
        }

        /**
         * Changes only the in-memory value. save() is needed to write it to the file.
         */
        public void setGlobalEnabled(boolean value) {
            if (global != null) {
                global.set(value);
            }
        }

        public boolean categoryEnabled(ChipCategory category) {
            ModConfigSpec.BooleanValue m = masters.get(category);
            return m == null || m.get();
        }

        /**
         * Categories without a master on this side are ignored without error.
         */
        public void setCategoryEnabled(ChipCategory category, boolean value) {
            ModConfigSpec.BooleanValue m = masters.get(category);
            if (m != null) {
                m.set(value);
            }
        }

        public void save() {
            spec.save();
        }
    }
}
