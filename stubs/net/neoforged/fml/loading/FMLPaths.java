// Stand-in for FancyModLoader's FMLPaths: the game directory comes from the system property fml.gameDir.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR,
    CONFIGDIR;

    public Path get() {
        Path game = Path.of(System.getProperty("fml.gameDir", "run"));
        return this == GAMEDIR ? game : game.resolve("config");
    }
}
