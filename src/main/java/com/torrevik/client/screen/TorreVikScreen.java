/*
 * Chip manager screen. init builds the fixed controls, then the tabs, then the paged chip list.
 * refreshContent discards and rebuilds the list widgets after every change, and it also refreshes
 * the master-gate labels. The global and category gates combine the client config, treated as on
 * when absent, with the server config, and a toggle writes to both. Per-chip toggles, steppers and
 * presets apply only to chips that canEdit allows, and each change saves both configs at once.
 */
package com.torrevik.client.screen;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipRegistry;
import com.torrevik.chip.ChipSide;
import com.torrevik.config.TorreVikConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The TorreVik Manager: search field, category tabs, a 2-column list of
 * chips with a toggle button plus an int-setting stepper where applicable,
 * and quick presets — a "HUD" category gate, a "Lite" preset, and a
 * "Recommended" preset for all chips outside the cheats category.
 * Changes save immediately.
 */
public final class TorreVikScreen extends Screen {

    /**
     * Vertical pitch of the list: a 20px button plus a 2px gap.
     */
    private static final int ROW_HEIGHT = 22;
    private static final int MARGIN = 20;
    private static final int GAP = 10;
    /**
     * Y of the first list row, below the two tab rows at 72 and 94.
     */
    private static final int CONTENT_TOP = 118;

    /** Chips switched on by the "Lite" preset. */
    private static final Set<String> LITE = Set.of(
            "right_click_harvest", "fast_leaf_decay", "tool_auto_swap",
            "sleep_no_respawn", "bundle_auto_collect", "hotbar_auto_refill",
            "death_coordinates",
            "no_creeper_grief", "no_enderman_grief", "no_ghast_grief",
            "no_wither_grief", "no_ravager_grief", "no_zombie_door",
            "no_fox_grief", "no_villager_farm",
            "no_fov_sprint",
            "coordinates_hud", "held_durability_hud", "armor_durability_hud",
            "villager_profession_nametag", "no_camera_tilt",
            "food_values_tooltip", "no_fire_overlay");

    private final Screen parent;

    private EditBox search;
    /**
     * Kept across init calls, so the search text survives a resize or a return from the HUD
     * editor.
     */
    private String query = "";
    /**
     * Also leaves the Category gate button inactive.
     */
    private ChipCategory selected; // null = All
    /**
     * Zero-based page number; refreshContent clamps it into range.
     */
    private int page;
    private Button hudToggle;
    private Button globalToggle;
    private Button categoryToggle;
    /**
     * Only the list-area widgets, which refreshContent removes and re-adds; the fixed controls are
     * not in this list.
     */
    private final List<AbstractWidget> content = new ArrayList<>();
    /**
     * Index 0 is the All tab and index i+1 is ChipCategory.values()[i]; updateTabs relies on this
     * order.
     */
    private final List<Button> tabs = new ArrayList<>();

    public TorreVikScreen(Screen parent) {
        super(Component.translatable("torrevik.ui.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        addRenderableWidget(new StringWidget(0, 10, this.width, 14, this.title, this.font));

        // top controls
        this.search = new EditBox(this.font, MARGIN, 30, 150, 20,
                Component.translatable("torrevik.ui.search"));
        this.search.setHint(Component.translatable("torrevik.ui.search_hint"));
        // Set before the responder is attached, so restoring the text neither resets the page nor
        // runs refreshContent before the tabs exist.
        this.search.setValue(this.query);
        this.search.setResponder(value -> {
            this.query = value;
            // Any edit changes the result count, so the list restarts at the first page.
            this.page = 0;
            refreshContent();
        });
        addRenderableWidget(this.search);

        // presets: Lite, Recommended (no cheats), All on, All off — each with a hover tooltip
        addPreset("torrevik.ui.lite", MARGIN, 60, c -> LITE.contains(c.id()),
                "torrevik.ui.lite.tooltip");
        // Preset x positions are absolute pixels (20, 84, 198, 272), with the HUD gate at 356, and
        // they do not scale with the screen width.
        addPreset("torrevik.ui.recommended", 84, 110, c -> c.category() != ChipCategory.CHEATS,
                "torrevik.ui.recommended.tooltip");
        // All on and All off set every editable chip to true or to false.
        addPreset("torrevik.ui.all_on", 198, 70, c -> true,
                "torrevik.ui.all_on.tooltip");
        addPreset("torrevik.ui.all_off", 272, 76, c -> false,
                "torrevik.ui.all_off.tooltip");

        // HUD category gate (client-side, persisted)
        this.hudToggle = Button.builder(hudToggleLabel(), b -> toggleHud())
                .bounds(356, 50, 90, 20).build();
        this.hudToggle.setTooltip(Tooltip.create(Component.translatable("torrevik.ui.hud_toggle.tooltip")));
        addRenderableWidget(this.hudToggle);

        // bottom row: Global + Category master gates; Done and HUD Editor at the top right
        this.globalToggle = Button.builder(globalLabel(), b -> toggleGlobal())
                .bounds(MARGIN, this.height - 28, 120, 20).build();
        this.globalToggle.setTooltip(Tooltip.create(Component.translatable("torrevik.ui.global.tooltip")));
        addRenderableWidget(this.globalToggle);
        this.categoryToggle = Button.builder(categoryLabel(), b -> toggleCategory())
                .bounds(146, this.height - 28, 130, 20).build();
        this.categoryToggle.setTooltip(Tooltip.create(Component.translatable("torrevik.ui.category.tooltip")));
        addRenderableWidget(this.categoryToggle);
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), b -> onClose())
                .bounds(this.width - 90, 30, 70, 20).build());
        Button hudEditor = Button.builder(Component.translatable("torrevik.ui.hud_editor"),
                b -> this.minecraft.gui.setScreen(new HudEditorScreen(this)))
                .bounds(this.width - 190, 30, 96, 20).build();
        hudEditor.setTooltip(Tooltip.create(Component.translatable("torrevik.ui.hud_editor.tooltip")));
        addRenderableWidget(hudEditor);

        buildTabs();
        refreshContent();
    }

    private void addPreset(String key, int x, int w, Predicate<Chip> rule, String tooltipKey) {
        Button b = Button.builder(Component.translatable(key), btn -> applyPreset(rule))
                .bounds(x, 50, w, 20).build();
        b.setTooltip(Tooltip.create(Component.translatable(tooltipKey)));
        addRenderableWidget(b);
    }

    private Component hudToggleLabel() {
        // A missing client config reads as on, though toggleHud then does nothing.
        boolean on = TorreVikConfig.CLIENT == null
                || TorreVikConfig.CLIENT.categoryEnabled(ChipCategory.HUD);
        return Component.translatable(on ? "torrevik.ui.hud_on" : "torrevik.ui.hud_off")
                .withStyle(on ? ChatFormatting.GREEN : ChatFormatting.RED);
    }

    private void toggleHud() {
        // The HUD gate writes only the client config; the Category gate on the HUD tab writes to
        // both configs.
        if (TorreVikConfig.CLIENT == null) return;
        boolean on = TorreVikConfig.CLIENT.categoryEnabled(ChipCategory.HUD);
        TorreVikConfig.CLIENT.setCategoryEnabled(ChipCategory.HUD, !on);
        TorreVikConfig.CLIENT.save();
        // Refreshes all labels because the Category label on the HUD tab also reads this flag.
        updateMasterLabels();
    }

    // ---------------- master gates: global + per-category ----------------

    private Component globalLabel() {
        boolean on = globalEnabledBoth();
        return Component.translatable("torrevik.ui.global").append(": ")
                .append(Component.translatable(on ? "torrevik.ui.on" : "torrevik.ui.off"))
                .withStyle(on ? ChatFormatting.GREEN : ChatFormatting.RED);
    }

    private Component categoryLabel() {
        if (this.selected == null) {
            return Component.translatable("torrevik.ui.category").append(": ")
                    .append(Component.translatable("torrevik.ui.category_none"))
                    .withStyle(ChatFormatting.GRAY);
        }
        boolean on = categoryEnabledBoth(this.selected);
        return Component.translatable("torrevik.ui.category").append(": ")
                .append(Component.translatable(on ? "torrevik.ui.on" : "torrevik.ui.off"))
                .withStyle(on ? ChatFormatting.GREEN : ChatFormatting.RED);
    }

    private boolean globalEnabledBoth() {
        boolean client = TorreVikConfig.CLIENT == null || TorreVikConfig.CLIENT.globalEnabled();
        // On only when both sides are on. For example, client on and server off reads as off.
        return client && TorreVikConfig.SERVER.globalEnabled();
    }

    private boolean categoryEnabledBoth(ChipCategory category) {
        boolean client = TorreVikConfig.CLIENT == null || TorreVikConfig.CLIENT.categoryEnabled(category);
        return client && TorreVikConfig.SERVER.categoryEnabled(category);
    }

    private void toggleGlobal() {
        // The negation of the combined state is written to both sides, so a mixed state (client
        // on, server off) becomes both on.
        boolean on = globalEnabledBoth();
        if (TorreVikConfig.CLIENT != null) {
            TorreVikConfig.CLIENT.setGlobalEnabled(!on);
        }
        TorreVikConfig.SERVER.setGlobalEnabled(!on);
        saveAll();
        updateMasterLabels();
        refreshContent();
    }

    private void toggleCategory() {
        // No category is selected under the All tab, so there is nothing to toggle.
        if (this.selected == null) return;
        boolean on = categoryEnabledBoth(this.selected);
        if (TorreVikConfig.CLIENT != null) {
            TorreVikConfig.CLIENT.setCategoryEnabled(this.selected, !on);
        }
        TorreVikConfig.SERVER.setCategoryEnabled(this.selected, !on);
        saveAll();
        updateMasterLabels();
        refreshContent();
    }

    private void updateMasterLabels() {
        if (this.hudToggle != null) this.hudToggle.setMessage(hudToggleLabel());
        if (this.globalToggle != null) this.globalToggle.setMessage(globalLabel());
        if (this.categoryToggle != null) {
            this.categoryToggle.setMessage(categoryLabel());
            this.categoryToggle.active = this.selected != null; // inactive under the "All" tab
        }
    }

    private void adjustInt(Chip chip, int delta) {
        // Clamped to [minInt, maxInt]; for example, a value of 10 with a max of 10 stays 10 after
        // +1.
        int value = Math.max(chip.minInt(), Math.min(chip.maxInt(), chip.intSetting() + delta));
        chip.setIntSetting(value);
        saveAll();
        refreshContent();
    }

    // ------------------------------------------------------------------ tabs

    private void buildTabs() {
        this.tabs.clear(); // init runs again on each return to this screen
        List<ChipCategory> categories = List.of(ChipCategory.values());
        int perRow = 5;
        // Example: a width of 480 gives (480 − 40 − 40) / 5 = 80px per tab.
        int tabWidth = (this.width - MARGIN * 2 - GAP * (perRow - 1)) / perRow;
        int index = 0;

        // The All tab takes index 0, so categories start at 1; index 5 starts the second row.
        Button all = Button.builder(tabLabel(Component.translatable("torrevik.ui.all"), this.selected == null),
                        b -> select(null))
                .bounds(tabX(index, tabWidth), tabY(index), tabWidth, 20).build();
        this.tabs.add(all);
        addRenderableWidget(all);
        index++;

        for (ChipCategory category : categories) {
            Button tab = Button.builder(tabLabel(Component.translatable(category.langKey()), this.selected == category),
                            b -> select(category))
                    .bounds(tabX(index, tabWidth), tabY(index), tabWidth, 20).build();
            this.tabs.add(tab);
            addRenderableWidget(tab);
            index++;
        }
    }

    private int tabX(int index, int width) {
        // Column is index % 5, and tabY puts indices 0–4 in row one and the rest in row two. Two
        // rows fit the All tab plus nine categories.
        return MARGIN + (index % 5) * (width + GAP);
    }

    private int tabY(int index) {
        return index < 5 ? 72 : 94;
    }

    private void select(ChipCategory category) {
        // Passing null selects All.
        this.selected = category;
        this.page = 0;
        updateTabs();
        updateMasterLabels();
        refreshContent();
    }

    private void updateTabs() {
        // Updates the existing buttons' labels instead of rebuilding them, so the tab widgets are
        // created only in init.
        this.tabs.get(0).setMessage(tabLabel(Component.translatable("torrevik.ui.all"), this.selected == null));
        ChipCategory[] categories = ChipCategory.values();
        for (int i = 0; i < categories.length; i++) {
            this.tabs.get(i + 1).setMessage(
                    tabLabel(Component.translatable(categories[i].langKey()), this.selected == categories[i]));
        }
    }

    private Component tabLabel(Component label, boolean active) {
        return Component.literal(active ? "▶ " : "  ").append(label)
                .withStyle(active ? ChatFormatting.GREEN : ChatFormatting.GRAY);
    }

    // --------------------------------------------------------------- content

    private void refreshContent() {
        // Removes the old list widgets so they do not pile up over repeated refreshes.
        for (AbstractWidget widget : this.content) {
            removeWidget(widget);
        }
        this.content.clear();
        updateMasterLabels();

        List<Chip> chips = filteredChips();
        int perPage = perPage();
        // Ceiling division: 25 chips at 12 per page gives (25 + 11) / 12 = 3 pages. An empty
        // result still counts as one page.
        int pages = Math.max(1, (chips.size() + perPage - 1) / perPage);
        // Pulls the page back when a filter or toggle shrinks the list.
        if (this.page >= pages) this.page = pages - 1;
        if (this.page < 0) this.page = 0;

        int start = this.page * perPage;
        int end = Math.min(chips.size(), start + perPage);
        // Two columns; for example, a width of 480 gives (480 − 40 − 10) / 2 = 215px each.
        int colWidth = (this.width - MARGIN * 2 - GAP) / 2;

        for (int i = start; i < end; i++) {
            Chip chip = chips.get(i);
            // Slots fill left to right, then down, so slot 3 is column 1, row 1.
            int slot = i - start;
            int col = slot % 2;
            int row = slot / 2;
            int x = MARGIN + col * (colWidth + GAP);
            int y = CONTENT_TOP + row * ROW_HEIGHT;

            // Shows only the chip's own flag, regardless of the global or category gates.
            boolean enabled = chip.rawEnabled();
            Component label = Component.literal(enabled ? "✔ " : "✘ ")
                    .append(Component.translatable(chip.langKey()))
                    .withStyle(enabled ? ChatFormatting.GREEN : ChatFormatting.GRAY);

            // 58px holds a 4px gap, minus (16), 1px, value (20), 1px and plus (16); together these
            // end exactly at the column edge.
            int stepperWidth = chip.hasIntSetting() ? 58 : 0;
            Button btn = Button.builder(label, b -> toggle(chip))
                    .bounds(x, y, colWidth - stepperWidth, 20).build();
            // Server-side chips are greyed out unless a singleplayer server is running.
            btn.active = canEdit(chip);
            btn.setTooltip(Tooltip.create(chipTooltip(chip, btn.active)));
            addContent(btn);

            if (chip.hasIntSetting()) {
                int sx = x + colWidth - stepperWidth + 4;
                Button minus = Button.builder(Component.literal("-"), b -> adjustInt(chip, -1))
                        .bounds(sx, y, 16, 20).build();
                // Each stepper button is also greyed out once the value reaches its bound.
                minus.active = canEdit(chip) && chip.intSetting() > chip.minInt();
                addContent(minus);

                addContent(new StringWidget(sx + 17, y + 6, 20, 12,
                        Component.literal(String.valueOf(chip.intSetting())), this.font));

                Button plus = Button.builder(Component.literal("+"), b -> adjustInt(chip, 1))
                        .bounds(sx + 38, y, 16, 20).build();
                plus.active = canEdit(chip) && chip.intSetting() < chip.maxInt();
                addContent(plus);
            }
        }

        if (pages > 1) {
            int nav = this.height - 30;
            // The arrows only move page and rebuild; refreshContent clamps the result.
            Button prev = Button.builder(Component.literal("◀"), b -> { this.page--; refreshContent(); })
                    .bounds(this.width / 2 - 110, nav, 40, 20).build();
            prev.active = this.page > 0;
            addContent(prev);

            addContent(new StringWidget(this.width / 2 - 60, nav + 6, 120, 12,
                    Component.translatable("torrevik.ui.page", this.page + 1, pages), this.font));

            Button next = Button.builder(Component.literal("▶"), b -> { this.page++; refreshContent(); })
                    .bounds(this.width / 2 + 70, nav, 40, 20).build();
            next.active = this.page < pages - 1;
            addContent(next);
        }
    }

    private Component chipTooltip(Chip chip, boolean editable) {
        Component tip = Component.translatable(chip.descKey());
        if (!editable) {
            // tip is typed as Component, so copy() gives a mutable component that can be appended
            // to.
            tip = tip.copy().append(Component.literal("\n"))
                    .append(Component.translatable("torrevik.ui.server_locked").withStyle(ChatFormatting.RED));
        }
        return tip;
    }

    private void addContent(AbstractWidget widget) {
        this.content.add(widget);
        addRenderableWidget(widget);
    }

    // -------------------------------------------------------------- actions

    private void toggle(Chip chip) {
        // Flips only the chip's own flag; gates are untouched.
        chip.setRawEnabled(!chip.rawEnabled());
        saveAll();
        refreshContent();
    }

    private void applyPreset(Predicate<Chip> rule) {
        for (Chip chip : ChipRegistry.all()) {
            // Chips that cannot be edited keep their current state.
            if (canEdit(chip)) {
                chip.setRawEnabled(rule.test(chip));
            }
        }
        saveAll();
        refreshContent();
    }

    /** Client chips are always editable; server chips only in singleplayer. */
    private boolean canEdit(Chip chip) {
        // True for client chips, or for any chip while an integrated server is running.
        return chip.side() == ChipSide.CLIENT || this.minecraft.hasSingleplayerServer();
    }

    private void saveAll() {
        // The client config may be absent; the server config is saved unconditionally.
        if (TorreVikConfig.CLIENT != null) {
            TorreVikConfig.CLIENT.save();
        }
        TorreVikConfig.SERVER.save();
    }

    private List<Chip> filteredChips() {
        // Trimmed and lower-cased with Locale.ROOT, so matching ignores case and surrounding
        // spaces.
        String needle = this.query.trim().toLowerCase(Locale.ROOT);
        List<Chip> result = new ArrayList<>();
        for (Chip chip : ChipRegistry.all()) {
            // A non-empty search covers every category, overriding the selected tab.
            if (!needle.isEmpty()) {
                // Matches the translated name rather than the id, so results depend on the game
                // language.
                String name = Component.translatable(chip.langKey()).getString().toLowerCase(Locale.ROOT);
                if (!name.contains(needle)) continue;
            } else if (this.selected != null && chip.category() != this.selected) {
                continue;
            }
            result.add(chip);
        }
        return result;
    }

    private int perPage() {
        // Rows fit between CONTENT_TOP and a 40px footer. For example, a height of 240 gives 82 /
        // 22 = 3 rows, so 6 chips per page; the minimum is 1 row.
        int rows = Math.max(1, (this.height - CONTENT_TOP - 40) / ROW_HEIGHT);
        return rows * 2;
    }

    @Override
    public void onClose() {
        // No save is needed here, because every change was saved when it was made.
        this.minecraft.gui.setScreen(this.parent);
    }
}
