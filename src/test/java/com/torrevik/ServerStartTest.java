/*
 * Checks what a start on the dedicated-server side leaves behind: only the 48 server-side chips
 * are registered, and no client config handle or client config file exists. The server config file
 * must still hold every server chip's entries, as StartTest.assertHoldsChipsOf reads them back.
 */
package com.torrevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.torrevik.chip.ChipRegistry;
import com.torrevik.chip.ChipSide;
import com.torrevik.config.TorreVikConfig;

import java.io.IOException;
import java.nio.file.Files;

import net.neoforged.fml.loading.FMLPaths;
import org.junit.jupiter.api.Test;

/** Runs in a JVM of its own, started on the dedicated-server side (see the pom). */
class ServerStartTest extends ModTest {

    @Test
    void dedicatedServerLoadsTheCommonChipsAndOnlyTheServerConfig() throws IOException {
        assertEquals(48, ChipRegistry.all().size());
        // Equality here shows that every registered chip belongs to the server side.
        assertEquals(ChipRegistry.all(), ChipRegistry.ofSide(ChipSide.SERVER));
        assertNull(TorreVikConfig.CLIENT);
        StartTest.assertHoldsChipsOf(ChipSide.SERVER);
        assertFalse(Files.exists(FMLPaths.CONFIGDIR.get().resolve("torrevik-client.toml")));
    }
}
