package com.torrevik;

import static com.torrevik.chip.ChipCategory.*;
import static com.torrevik.chip.ChipRegistry.all;
import static com.torrevik.config.TorreVikConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import com.torrevik.chip.*;
import com.torrevik.client.ClientKeys;
import com.torrevik.client.chips.SimpleHudChip;
import com.torrevik.client.screen.*;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;

import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.Text;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ClientControlsTest extends ModTest {

    static final Minecraft MC = Minecraft.getInstance();
    static final Path LAYOUT = FMLPaths.CONFIGDIR.get().resolve("torrevik-hud.json");

    static String name(Chip c) { return Component.translatable(c.langKey()).getString(); }

    static Object saved(Chip c) throws IOException {
        return StartTest.configFile(c.side().name().toLowerCase()).get("chips." + c.category().id() + "." + c.id());
    }

    static KeyMapping key(String name) {
        return START.keys.getMappings().stream().filter(k -> k.getName().equals(name)).findFirst().orElseThrow();
    }

    static void press(KeyMapping k) {
        k.setDown(true);
        k.setDown(false);
        post(new ClientTickEvent.Post());
    }

    static Optional<AbstractWidget> find(String label) {
        return MC.gui.screen().children().stream().filter(w -> w.getMessage().getString().equals(label)).findFirst();
    }

    static AbstractWidget w(String label) { return find(label).orElseThrow(() -> new AssertionError(label)); }

    static AbstractWidget chipButton(Chip c) { return find("✔ " + name(c)).orElseGet(() -> w("✘ " + name(c))); }

    static void click(AbstractWidget w) { click(w.getX() + 1, w.getY() + 1); }

    static void click(String label) { click(w(label)); }

    static void click(int x, int y) { MC.gui.screen().mouseClicked(new MouseButtonEvent(x, y, 0), false); }

    static Screen manager() {
        MC.gui.setScreen(new TorreVikScreen(null));
        return MC.gui.screen();
    }

    static void search(String text) {
        ((EditBox) w("Search chips...")).setValue(text);
    }

    static List<String> listed() {
        return MC.gui.screen().children().stream().map(w -> w.getMessage().getString())
                .filter(s -> s.startsWith("✔ ") || s.startsWith("✘ ")).map(s -> s.substring(2)).toList();
    }

    static List<String> names(Predicate<Chip> rule) { return all().stream().filter(rule).map(ClientControlsTest::name).toList(); }

    @Test
    void everyChipHasANameAndATooltipInTheLangFile() {
        assertEquals(100, all().size());
        for (Chip c : all()) {
            assertNotEquals(c.langKey(), name(c));
            assertNotEquals(c.descKey(), Component.translatable(c.descKey()).getString());
        }
    }

    @Test
    void keysAreTheCategoryKZoomAndOneUnboundKeyPerClientChip() {
        assertEquals(List.of(ClientKeys.CATEGORY), START.keys.getCategories());
        assertEquals(GLFW.GLFW_KEY_K, key("key.torrevik.open_config").getDefaultKey());
        assertEquals(GLFW.GLFW_KEY_C, key("key.torrevik.zoom").getDefaultKey());
        List<Chip> client = ChipRegistry.ofSide(ChipSide.CLIENT);
        assertEquals(client.size() + 2, START.keys.getMappings().size());
        client.forEach(c -> assertEquals(GLFW.GLFW_KEY_UNKNOWN, key(c.langKey()).getDefaultKey()));
        START.keys.getMappings().forEach(k -> assertEquals(ClientKeys.CATEGORY, k.getCategory()));
    }

    @Test
    void kOpensTheManagerOverTheCurrentScreen() {
        Screen parent = new Screen(Component.literal("Pause")) {};
        MC.gui.setScreen(parent);
        press(key("key.torrevik.open_config"));
        assertInstanceOf(TorreVikScreen.class, MC.gui.screen());
        click("Done");
        assertSame(parent, MC.gui.screen());
    }

    @Test
    void aChipKeyFlipsTheChipSavesAndTellsThePlayer() throws IOException {
        MC.player = new Player(new Level(Level.OVERWORLD, true));
        Chip fps = chip("hud_fps");
        List<Component> said = MC.player.getMessages();
        for (String state : List.of("Off", "On")) {
            press(key(fps.langKey()));
            assertEquals(state.equals("On"), fps.rawEnabled());
            assertEquals(fps.rawEnabled(), saved(fps));
            assertEquals(name(fps) + ": " + state, said.get(said.size() - 1).getString());
        }
        assertEquals(2, said.size());
    }

    @Test
    void searchTabsAndPagesListTheRightChips() {
        manager();
        search("DURAB");
        assertEquals(names(c -> name(c).toLowerCase().contains("durab")), listed());
        assertEquals(4, listed().size());
        search("");
        click("  Mobs");
        assertTrue(find("▶ Mobs").isPresent());
        List<String> all = new ArrayList<>(listed());
        w("Page 1 / 2");
        assertFalse(w("◀").active);
        click("▶");
        all.addAll(listed());
        assertFalse(w("▶").active);
        assertEquals(names(c -> c.category() == MOBS), all);
        click("◀");
        assertEquals(all.subList(0, 18), listed());
    }

    @Test
    void chipButtonsAndSteppersEditAndSave() throws IOException {
        manager();
        search("fps");
        Chip fps = chip("hud_fps");
        for (boolean on : new boolean[] {false, true}) {
            click(chipButton(fps));
            assertEquals(on, fps.rawEnabled());
            assertEquals(on, saved(fps));
            assertTrue(find((on ? "✔ " : "✘ ") + name(fps)).isPresent());
        }
        Chip zoom = chip("zoom");
        search("zoom");
        click("-");
        assertEquals(24, zoom.intSetting());
        assertTrue(find("24").isPresent());
        click("+");
        click("+");
        assertEquals(26, zoom.intSetting());
        assertEquals(26, StartTest.configFile("client").<Integer>get("chips.camera.zoom_value"));
        zoom.setIntSetting(zoom.minInt() + 1);
        search("zoom");
        click("-");
        assertEquals(zoom.minInt(), zoom.intSetting());
        assertFalse(w("-").active);
        click("-");
        assertEquals(zoom.minInt(), zoom.intSetting());
        zoom.setIntSetting(zoom.maxInt());
        search("zoom");
        assertFalse(w("+").active);
    }

    @Test
    void presetsAndMasterSwitches() {
        MC.singleplayerServer = true;
        manager();
        Set<String> lite = Set.of(("right_click_harvest fast_leaf_decay tool_auto_swap sleep_no_respawn "
                + "bundle_auto_collect hotbar_auto_refill death_coordinates no_creeper_grief no_enderman_grief "
                + "no_ghast_grief no_wither_grief no_ravager_grief no_zombie_door no_fox_grief no_villager_farm "
                + "no_fov_sprint coordinates_hud held_durability_hud armor_durability_hud "
                + "villager_profession_nametag no_camera_tilt food_values_tooltip no_fire_overlay").split(" "));
        click("Lite");
        all().forEach(c -> assertEquals(lite.contains(c.id()), c.rawEnabled(), c.id()));
        click("Recommended");
        all().forEach(c -> assertEquals(c.category() != CHEATS, c.rawEnabled(), c.id()));
        click("All On");
        assertTrue(all().stream().allMatch(Chip::rawEnabled));
        click("All Off");
        assertTrue(all().stream().noneMatch(Chip::rawEnabled));

        click("HUD: On");
        assertFalse(CLIENT.categoryEnabled(HUD));
        click("HUD: Off");
        assertTrue(CLIENT.categoryEnabled(HUD));

        click("Global: On");
        assertFalse(CLIENT.globalEnabled() || SERVER.globalEnabled());
        click("Global: Off");
        assertTrue(CLIENT.globalEnabled() && SERVER.globalEnabled());

        assertFalse(w("Category: None").active);
        click("  Mobs");
        click("Category: On");
        assertFalse(CLIENT.categoryEnabled(MOBS) || SERVER.categoryEnabled(MOBS));
        click("Category: Off");
        assertTrue(CLIENT.categoryEnabled(MOBS) && SERVER.categoryEnabled(MOBS));

        click("  HUD");
        click("HUD: On");
        assertTrue(find("HUD: Off").isPresent() && find("Category: Off").isPresent());
        click("Category: Off");
        assertTrue(CLIENT.categoryEnabled(HUD) && find("HUD: On").isPresent() && find("Category: On").isPresent());
    }

    @Test
    void serverChipsAreLockedOutsideSinglePlayer() {
        Chip harvest = chip("right_click_harvest");
        for (boolean single : new boolean[] {false, true}) {
            MC.singleplayerServer = single;
            manager();
            search("harvest");
            AbstractWidget button = chipButton(harvest);
            assertEquals(single, button.active);
            assertEquals(!single, button.getTooltip().message().getString().contains("singleplayer only"));
            click("All Off");
            assertEquals(!single, harvest.rawEnabled(), "presets leave locked chips alone");
            assertFalse(chip("hud_fps").rawEnabled());
        }
        click("Done");
        assertNull(MC.gui.screen());
    }

    static Screen editor() {
        MC.level = new Level(Level.OVERWORLD, true);
        MC.player = new Player(MC.level);
        Screen manager = manager();
        click("HUD Editor");
        assertInstanceOf(HudEditorScreen.class, MC.gui.screen());
        return manager;
    }

    static List<Text> frame(boolean hud) {
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        if (hud) MC.gui.render(g, DeltaTracker.ZERO); else MC.gui.screen().extractRenderState(g, 0, 0, 0);
        return g.texts;
    }

    static Text text(boolean hud, String start) {
        return frame(hud).stream().filter(t -> t.text().startsWith(start)).findFirst().orElseThrow();
    }

    static void drag(int x, int y, boolean release) {
        MouseButtonEvent e = new MouseButtonEvent(x, y, 0);
        MC.gui.screen().mouseDragged(e, 0, 0);
        if (release) MC.gui.screen().mouseReleased(e);
    }

    static void assertAt(int x, int y, Text t) { assertEquals(List.of(x, y), List.of(t.x(), t.y())); }

    static Map<?, ?> layout() throws IOException { return new Gson().fromJson(Files.readString(LAYOUT), Map.class); }

    @Test
    void theEditorListsEveryHudReadoutAndEnablesADisabledOneOnClick() throws IOException {
        editor();
        List<String> texts = frame(false).stream().map(Text::text).toList();
        all().stream().filter(c -> c instanceof SimpleHudChip).map(c -> (SimpleHudChip) c)
                .map(h -> h.previewText(MC) == null ? h.id() : h.previewText(MC).getString())
                .forEach(s -> assertTrue(texts.contains(s), s));
        Chip day = chip("hud_day_count");
        assertFalse(day.rawEnabled());
        Text t = text(false, "Day");
        click(t.x() + 1, t.y() + 4);
        assertTrue(day.rawEnabled());
        assertEquals(true, saved(day));
        assertAt(t.x(), t.y(), text(false, "Day"));
    }

    @Test
    void draggingSnapsStaysOnScreenAndIsSavedForTheHud() throws IOException {
        Screen manager = editor();
        assertAt(4, 4, text(true, "X: "));
        click(5, 8);
        Screen editor = MC.gui.screen();
        drag(107, 62, false);
        assertAt(108, 60, text(false, "X: "));
        drag(107, 62, true);
        assertEquals(List.of(108.0, 60.0), layout().get("coordinates_hud"));
        MC.gui.setScreen(null);
        assertAt(108, 60, text(true, "X: "));

        MC.gui.setScreen(editor);
        for (int far : new int[] {-500, 5000}) {
            Text t = text(false, "X: ");
            click(t.x() + 1, t.y() + 4);
            drag(far, far, true);
            t = text(true, "X: ");
            assertTrue(t.x() >= 0 && t.x() < editor.width && t.y() >= 0 && t.y() + 12 <= editor.height, "" + t);
            assertEquals(List.of((double) t.x(), (double) t.y()), layout().get("coordinates_hud"));
        }
        click("Reset");
        assertEquals(Map.of(), layout());
        assertAt(4, 4, text(true, "X: "));
        click(5, 8);
        drag(41, 48, false);
        click("Done");
        assertEquals(List.of(40.0, 44.0), layout().get("coordinates_hud"));
        assertSame(manager, MC.gui.screen());
        click("  HUD");
        assertTrue(find("▶ HUD").isPresent(), "the manager works again");
    }
}
