package com.torrevik;

import static org.junit.jupiter.api.Assertions.*;

import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipRegistry;
import com.torrevik.client.HudLayout;
import com.torrevik.config.TorreVikConfig;

import java.util.List;

import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.Fill;
import net.minecraft.client.gui.GuiGraphicsExtractor.Text;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.npc.villager.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.event.RenderBlockScreenEffectEvent.OverlayType;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import org.junit.jupiter.api.Test;

class ClientChipsTest extends ModTest {

    static final Minecraft MC = Minecraft.getInstance();

    static Player world(double x, double z) {
        MC.level = new Level(Level.OVERWORLD, true);
        MC.player = new Player(MC.level);
        MC.player.setPos(x, 64, z);
        return MC.player;
    }

    /** One HUD frame's texts; each must sit on its dark box. */
    static List<Text> frame() {
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        MC.gui.render(g, DeltaTracker.ZERO);
        assertEquals(g.texts.size(), g.fills.size());
        for (int i = 0; i < g.texts.size(); i++) {
            Text t = g.texts.get(i);
            int w = 6 * t.text().length();
            assertEquals(new Fill(t.x() - 2, t.y() - 1, t.x() + w + 2, t.y() + 9, 0x66000000), g.fills.get(i));
        }
        return g.texts;
    }

    static Text drawn(List<Text> texts, String text) {
        return texts.stream().filter(t -> t.text().startsWith(text)).findFirst()
                .orElseThrow(() -> new AssertionError(text + " not in " + texts));
    }

    static void at(List<Text> texts, String text, int x, int y) {
        Text t = drawn(texts, text);
        assertEquals(text + " @" + x + "," + y, t.text() + " @" + t.x() + "," + t.y());
    }

    /** Stacked on the right by its line. */
    static void right(List<Text> texts, String text, int line) {
        at(texts, text, 640 - 6 * text.length() - 4, 4 + line * 10);
    }

    @Test
    void hudFrameDrawsEveryReadoutAtItsPlace() {
        ChipRegistry.all().stream().filter(c -> c.category() == ChipCategory.HUD).forEach(c -> c.setRawEnabled(true));
        Player p = world(-20.5, 37.5);
        Level l = MC.level;
        l.setDayTime(13 * 24000 + 6500);
        l.setBiome(ResourceKey.create("desert"));
        l.setWeather(true, false);
        l.setBlock(new BlockPos(-21, 63, 37), Blocks.STONE.defaultBlockState(), 3);
        l.setBlock(new BlockPos(-18, 64, 37), Blocks.TORCH.defaultBlockState(), 3);
        p.setYRot(100);
        p.setXRot(90);
        p.setDeltaMovement(new Vec3(0.3, -0.08, 0.4));
        p.experienceLevel = 7;
        p.getFoodData().setFoodLevel(15);
        p.getFoodData().setSaturation(2.5f);
        p.setHealth(18);
        p.setArmorValue(12);
        p.setAirSupply(120);
        p.setGameMode(GameType.CREATIVE);
        ItemStack pick = new ItemStack(Items.DIAMOND_PICKAXE);
        pick.setDamageValue(400);
        p.getInventory().setItem(0, pick);
        p.getInventory().setItem(5, new ItemStack(Items.DIAMOND));
        p.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.TORCH));
        p.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
        ItemStack boots = new ItemStack(Items.IRON_BOOTS);
        boots.setDamageValue(39);
        p.setItemSlot(EquipmentSlot.FEET, boots);

        List<Text> texts = frame();
        String[] lines = {"FPS: 60", "Time: 12:30", null, "Biome: desert", "Block light: 11", "Sky light: 15",
            "Speed: 10.0 m/s", "Facing: west", "Dim: overworld", "XP: 7", "Hunger: 15", "Saturation: 2.5",
            "Health: 18.0/20.0", "Armor: 12", "Air: 120", "Day: 13", "Chunk: -2, 2", "Yaw/Pitch: 100/90", "Moon: 5",
            "Held: item.minecraft.diamond_pickaxe", "Offhand: block.minecraft.torch",
            "Looking at: block.minecraft.stone", null, "Mode: Creative", "Inv slots: 2/36", "Weather: Rain",
            "H 100%  F 80%"};
        for (int i = 0; i < lines.length; i++) {
            if (lines[i] != null) {
                right(texts, lines[i], i);
            }
        }
        assertEquals(24, drawn(texts, "Real: ").y());
        at(texts, "X: -21  Y: 64  Z: 37", 4, 4);
        at(texts, "Hand: 74%", 420, 320);
        // looking at a block: the target readout has nothing to say
        assertEquals(28, texts.size());
    }

    @Test
    void readoutColoursTargetsAndSavedPlaces() {
        chip("hud_health").setRawEnabled(true);
        chip("hud_weather").setRawEnabled(true);
        chip("hud_target_health").setRawEnabled(true);
        Player p = world(0.5, 0.5);
        Villager v = new Villager(MC.level);
        v.setPos(0.5, 64, 2.5);
        v.setHealth(15);
        MC.level.addFreshEntity(v);
        HudLayout.set("hud_fps", 100, 50);
        HudLayout.set("coordinates_hud", 30, 200);
        int[][] cases = {{60, 20, 0xFF55FF55, 0xFFFFFFFF}, {45, 10, 0xFFFFFF55, 0xFF55FFFF}, {20, 5, 0xFFFF5555, 0xFF7A7AFF}};
        String[] weather = {"Clear", "Rain", "Thunder"};
        for (int i = 0; i < 3; i++) {
            int[] c = cases[i];
            MC.fps = c[0];
            p.setHealth(c[1]);
            MC.level.setWeather(i > 0, i > 1);
            List<Text> texts = frame();
            assertEquals(new Text("FPS: " + c[0], 100, 50, c[2]), drawn(texts, "FPS: "));
            assertEquals(c[2], drawn(texts, "Health: " + c[1] + ".0/20.0").color());
            assertEquals(c[3], drawn(texts, "Weather: " + weather[i]).color());
            at(texts, "X: 0  Y: 64  Z: 0", 30, 200);
            right(texts, "Target: 15.0/20.0", 22);
        }
    }

    @Test
    void switchedOffOrEmptyReadoutsDrawNothing() {
        chip("hud_looking_at_block").setRawEnabled(true);
        chip("hud_target_health").setRawEnabled(true);
        world(0.5, 0.5).getInventory().setItem(0, new ItemStack(Items.DIAMOND));
        List<String> on = List.of("X: 0  Y: 64  Z: 0", "FPS: 60", "Time: 06:00", "Biome: plains", "Facing: south",
                "Dim: overworld");
        assertEquals(on, frame().stream().map(Text::text).toList());
        chip("hud_fps").setRawEnabled(false);
        assertEquals(5, frame().size());
        TorreVikConfig.CLIENT.setCategoryEnabled(ChipCategory.HUD, false);
        assertEquals(List.of(), frame());
        TorreVikConfig.CLIENT.setCategoryEnabled(ChipCategory.HUD, true);
        TorreVikConfig.CLIENT.setGlobalEnabled(false);
        assertEquals(List.of(), frame());
    }

    static List<String> tooltip(ItemStack stack) {
        return post(new ItemTooltipEvent(stack, new java.util.ArrayList<>())).getToolTip().stream()
                .map(Component::getString).toList();
    }

    @Test
    void tooltipChipsAddTheirLinesOnlyWhereTheyApply() {
        ItemStack bread = new ItemStack(Items.BREAD, 3);
        assertEquals(List.of("Hunger: 5, Saturation: 6.0"), tooltip(bread));
        assertEquals(List.of(), tooltip(new ItemStack(Items.DIAMOND)));
        ChipRegistry.all().stream().filter(c -> c.id().startsWith("tooltip_")).forEach(c -> c.setRawEnabled(true));
        assertEquals(List.of("Hunger: 5, Saturation: 6.0", "minecraft:bread", "Max stack: 64", "Rarity: common",
                "item.minecraft.bread", "Count: 3"), tooltip(bread));
        ItemStack pick = new ItemStack(Items.DIAMOND_PICKAXE);
        pick.setDamageValue(400);
        pick.enchant("efficiency", 5);
        pick.enchant("mending", 1);
        pick.set(DataComponents.REPAIR_COST, 3);
        pick.set(DataComponents.CUSTOM_NAME, Component.literal("Digger"));
        assertEquals(List.of("minecraft:diamond_pickaxe", "Max stack: 1", "Durability: 1161/1561",
                "Max durability: 1561", "Enchantments: 2", "Rarity: common", "Repair cost: 3", "Enchanted",
                "Has custom name", "item.minecraft.diamond_pickaxe", "Damage: 400", "Count: 1", "Damageable"),
                tooltip(pick));
        ItemStack apple = new ItemStack(Items.GOLDEN_APPLE);
        apple.set(DataComponents.UNBREAKABLE, true);
        assertEquals(List.of("Hunger: 4, Saturation: 9.6", "minecraft:golden_apple", "Max stack: 64",
                "Rarity: uncommon", "Unbreakable", "item.minecraft.golden_apple", "Count: 1"), tooltip(apple));
    }

    @Test
    void cameraChipsFixFovRollFogAndOverlays() {
        assertEquals(1.0f, post(new ComputeFovModifierEvent(1.15f)).getNewFovModifier());
        assertEquals(0f, post(new ViewportEvent.ComputeCameraAngles(12f)).getRoll());
        chip("no_fog").setRawEnabled(true);
        ViewportEvent.RenderFog fog = post(new ViewportEvent.RenderFog(0.5f, 96f));
        assertTrue(fog.getNearPlaneDistance() > 1e6 && fog.getFarPlaneDistance() > 1e6);
        String[] ids = {"no_fire_overlay", "no_block_overlay", "no_water_overlay"};
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                chip(ids[j]).setRawEnabled(i == j);
            }
            for (OverlayType t : OverlayType.values()) {
                assertEquals(t.ordinal() == i, post(new RenderBlockScreenEffectEvent(t)).isCanceled(), ids[i] + t);
            }
        }
    }

    @Test
    void zoomScalesFovAndMouseOnlyWhileItsKeyIsHeld() {
        chip("no_fov_sprint").setRawEnabled(false);
        chip("zoom").setRawEnabled(true);
        KeyMapping key = START.keys.getMappings().stream()
                .filter(k -> k.getName().equals("key.torrevik.zoom")).findFirst().orElseThrow();
        assertEquals(1.1f, post(new ComputeFovModifierEvent(1.1f)).getNewFovModifier());
        assertEquals(0.8, post(new CalculatePlayerTurnEvent(0.8)).getMouseSensitivity());
        key.setDown(true);
        try {
            assertEquals(0.25f, post(new ComputeFovModifierEvent(1f)).getNewFovModifier(), 1e-6);
            assertEquals(0.2, post(new CalculatePlayerTurnEvent(0.8)).getMouseSensitivity(), 1e-6);
            chip("zoom").setIntSetting(40);
            assertEquals(0.4f, post(new ComputeFovModifierEvent(1f)).getNewFovModifier(), 1e-6);
        } finally {
            key.setDown(false);
        }
    }

    static String tag(Entity e) {
        return post(new RenderNameTagEvent.CanRender(e, Component.literal("Villager"))).getContent().getString();
    }

    @Test
    void villagerNameTagsShowProfessionAndLevel() {
        Level level = new Level(Level.OVERWORLD, true);
        Villager farmer = new Villager(level);
        farmer.setVillagerData(new VillagerData(new Holder<>(VillagerProfession.FARMER), 3));
        assertEquals("Villager entity.minecraft.villager.farmer Lv3", tag(farmer));
        assertEquals("Villager", tag(new Villager(level)));
        assertEquals("Villager", tag(new Mob(EntityTypes.COW, level)));
    }
}
