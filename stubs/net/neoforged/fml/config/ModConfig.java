// Stand-in for FancyModLoader's ModConfig: the config types a mod registers.
package net.neoforged.fml.config;

public final class ModConfig {

    private ModConfig() {
    }

    /**
     * FancyModLoader also has the COMMON and STARTUP types.
     */
    public enum Type {
        CLIENT,
        SERVER
    }
}
