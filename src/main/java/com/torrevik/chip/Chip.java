package com.torrevik.chip;

import com.torrevik.config.TorreVikConfig;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * A single self-contained tweak. A Chip runs only when all of these are on:
 * <ol>
 *   <li><b>Hard toggle</b> — its own {@code enabled} boolean in the config.
 *       {@code false} means the feature code path never runs.</li>
 *   <li><b>Category master</b> — if its category's master switch is off,
 *       the chip stays dormant even if its own toggle is on.</li>
 *   <li><b>Global master</b> — the per-side master switch.</li>
 * </ol>
 * Some chips also expose a single integer setting (e.g. a range) via {@link #attachInt}.
 */
public abstract class Chip {

    private final String id;
    private final ChipCategory category;
    private final ChipSide side;
    private final boolean defaultEnabled;

    // Optional integer setting (e.g. a radius). hasInt == false means "no int setting".
    private final boolean hasInt;
    /**
     * These are used only when hasInt is true. minInt and maxInt are stored for the config layer;
     * this class never clamps values.
     */
    private final int defaultInt, minInt, maxInt;

    /** Bound during config construction; null until then (safe fail-closed). */
    private ModConfigSpec.BooleanValue enabledValue;
    private ModConfigSpec.IntValue intValue;

    protected Chip(String id, ChipCategory category, ChipSide side, boolean defaultEnabled) {
        this(id, category, side, defaultEnabled, false, 0, 0, 0);
    }

    /**
     * defaultInt is returned by intSetting() until an IntValue is attached.
     */
    protected Chip(String id, ChipCategory category, ChipSide side,
                   boolean defaultEnabled, boolean hasInt, int defaultInt, int minInt, int maxInt) {
        this.id = id;
        this.category = category;
        this.side = side;
        this.defaultEnabled = defaultEnabled;
        this.hasInt = hasInt;
        this.defaultInt = defaultInt;
        this.minInt = minInt;
        this.maxInt = maxInt;
    }

    public final String id() { return id; }
    public final ChipCategory category() { return category; }
    public final ChipSide side() { return side; }
    public final boolean defaultEnabled() { return defaultEnabled; }

    /** Config hooks (used by TorreVikConfig). */
    public final void attachEnabled(ModConfigSpec.BooleanValue v) { this.enabledValue = v; }
    /**
     * Reads false until attachEnabled has run.
     */
    public final boolean rawEnabled() { return enabledValue != null && enabledValue.get(); }
    /**
     * Does nothing until attachEnabled has run.
     */
    public final void setRawEnabled(boolean v) { if (enabledValue != null) enabledValue.set(v); }

    public final void attachInt(ModConfigSpec.IntValue v) { this.intValue = v; }
    public final boolean hasIntSetting() { return hasInt; }
    /**
     * An unbound chip reports defaultInt, for example 6 for the fast leaf decay radius.
     */
    public final int intSetting() { return intValue != null ? intValue.get() : defaultInt; }
    /**
     * Does nothing until attachInt has run, and the value is passed through unclamped.
     */
    public final void setIntSetting(int v) { if (intValue != null) intValue.set(v); }
    public final int defaultInt() { return defaultInt; }
    public final int minInt() { return minInt; }
    public final int maxInt() { return maxInt; }

    /** True only when this chip is hard-enabled AND its category and global masters are on. Fail-closed. */
    public final boolean enabled() {
        // An unattached toggle counts as off, so a chip's logic never runs before its config
        // exists.
        if (enabledValue == null || !enabledValue.get()) {
            return false;
        }
        // Category gate first, then the global per-side master kill-switch (hard off).
        if (!TorreVikConfig.isCategoryMasterEnabled(side, category)) {
            return false;
        }
        return TorreVikConfig.isGlobalMasterEnabled(side);
    }

    /**
     * Subscribe to NeoForge game events on the correct bus. Called once at mod init.
     * A chip with no logic may leave this empty.
     */
    public void register(IEventBus modEventBus) {
        // default: nothing
    }

    /**
     * Example: id "item_magnet" gives "torrevik.chip.item_magnet" and tooltip key
     * "torrevik.chip.item_magnet.tooltip".
     */
    public final String langKey() { return "torrevik.chip." + id; }
    public final String descKey() { return langKey() + ".tooltip"; }
}
