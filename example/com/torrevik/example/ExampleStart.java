// The example start: does the loader's part for TorreVik on the stand-in game (stubs/), then plays a moment.
package com.torrevik.example;

import com.torrevik.TorreVik;
import com.torrevik.chip.ChipRegistry;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.lwjgl.glfw.GLFW;

public final class ExampleStart {

    /**
     * The mod's own bus, handed only to TorreVik. Start-up registration events go here, while the
     * ticks in main go on NeoForge.EVENT_BUS.
     */
    public final IEventBus modBus = BusBuilder.builder().build();
    /** The key bindings the mod registered. */
    public final RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();

    /** Builds the mod bus, constructs the mod and, on the client, posts the registration events. */
    public ExampleStart() {
        // This must come first: modBus is new, so only listeners this constructor adds can receive
        // the events posted next.
        new TorreVik(modBus, new ModContainer(TorreVik.MODID));
        if (FMLEnvironment.getDist() == Dist.CLIENT) {
            // The keys object is kept in a field, so after the post main can search the mappings
            // that listeners added to it.
            modBus.post(keys);
            // The event is built on mc.gui's own layer list, so registered layers end up with the
            // gui that main renders.
            modBus.post(new RegisterGuiLayersEvent(Minecraft.getInstance().gui.layers));
        }
    }

    /** The side is picked before any mod class loads: {@code server} starts the dedicated server. */
    public static void main(String[] args) {
        // Only an exact, case-sensitive server as the first argument sets the property. No
        // argument, or Server, leaves it as it was.
        if (args.length > 0 && args[0].equals("server")) {
            System.setProperty("fml.dist", "DEDICATED_SERVER");
        }
        ExampleStart start = new ExampleStart();
        if (FMLEnvironment.getDist() == Dist.DEDICATED_SERVER) {
            // The server report says only whether this file exists, as written or missing, and
            // never reads its contents.
            Path config = FMLPaths.CONFIGDIR.get().resolve("torrevik-server.toml");
            System.out.println("Dedicated server: " + ChipRegistry.all().size() + " chips, " + config
                    + (Files.exists(config) ? " written." : " missing."));
            return;
        }

        // A player standing on stone at noon, a worn pickaxe in hand.
        Minecraft mc = Minecraft.getInstance();
        mc.singleplayerServer = true;
        mc.level = new Level(Level.OVERWORLD, true);
        mc.level.setDayTime(6000);
        // The stone sits just under the player: setPos(0.5, 64, 0.5) floors to block position (0,
        // 64, 0), one block above it.
        mc.level.setBlock(new BlockPos(0, 63, 0), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        mc.player = new Player(mc.level);
        mc.player.setPos(0.5, 64, 0.5);
        ItemStack pickaxe = new ItemStack(Items.DIAMOND_PICKAXE);
        pickaxe.setDamageValue(400);
        mc.player.getInventory().setItem(0, pickaxe);

        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        GuiGraphicsExtractor hud = new GuiGraphicsExtractor();
        mc.gui.render(hud, DeltaTracker.ZERO);
        System.out.println("HUD frame:");
        hud.texts.forEach(t -> System.out.println("  (" + t.x() + ", " + t.y() + ") " + t.text()));

        // Mappings are matched by default key, not by name, so every one defaulting to K is
        // pressed. Going from up to down counts one click.
        start.keys.getMappings().stream().filter(k -> k.getDefaultKey() == GLFW.GLFW_KEY_K)
                .forEach(k -> k.setDown(true));
        // The press does nothing until a tick. This second tick is where listeners can read the
        // click and open a screen.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        Screen screen = mc.gui.screen();
        System.out.println("K opened: " + (screen == null ? "nothing" : screen.getTitle().getString()));
        if (screen != null) {
            GuiGraphicsExtractor frame = new GuiGraphicsExtractor();
            // The screen is drawn with the mouse at (0, 0) and partial tick 0, into its own
            // recorder so the HUD's texts are not mixed in.
            screen.extractRenderState(frame, 0, 0, 0);
            frame.texts.forEach(t -> System.out.println("  (" + t.x() + ", " + t.y() + ") " + t.text()));
        }
    }
}
