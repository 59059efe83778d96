// Stand-in for FancyModLoader's FMLEnvironment: the side is read once from the system property fml.dist.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {

    private static final Dist DIST = Dist.valueOf(System.getProperty("fml.dist", "CLIENT"));

    private FMLEnvironment() {
    }

    public static Dist getDist() {
        return DIST;
    }
}
