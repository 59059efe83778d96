// Stand-in for Minecraft's Minecraft: the client with its player, level, crosshair target, gui, font and window.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public final Gui gui = new Gui(this);
    public final Font font = new Font();
    /**
     * Fixed 640 by 360 gui-scaled size; the game's follows the window.
     */
    private final Window window = new Window(640, 360);
    public Player player;
    public Level level;
    /** What the crosshair is on, picked before each frame; null before the first. */
    public HitResult hitResult;
    /** Frames drawn in the last second. */
    public int fps = 60;
    /** True while a single-player world runs its own integrated server. */
    public boolean singleplayerServer;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window getWindow() {
        return window;
    }

    public int getFps() {
        return fps;
    }

    public boolean hasSingleplayerServer() {
        return singleplayerServer;
    }
}
