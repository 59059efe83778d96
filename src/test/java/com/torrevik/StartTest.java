/*
 * Tests a client-side start and how a chip's effect is gated. The start test reads the written
 * TOML files back with night-config's parser. It checks that each chip of a side has its toggle,
 * and its int value where it has one, under its category, beside the master switches. The gating
 * test turns off a chip's own toggle, its category switch and the global switch, one at a time,
 * and posts a creeper griefing event each time. The chip must cancel the event only while all
 * three are on.
 */
package com.torrevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipRegistry;
import com.torrevik.chip.ChipSide;
import com.torrevik.config.TorreVikConfig;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.event.entity.EntityMobGriefingEvent;
import org.junit.jupiter.api.Test;

class StartTest extends ModTest {

    /** The config file of a side, as the game would read it back. */
    static CommentedConfig configFile(String side) throws IOException {
        // Opens torrevik-<side>.toml in the loader's config directory; a missing file throws
        // FileNotFoundException, an IOException, so the calling test fails.
        try (Reader reader = new FileReader(FMLPaths.CONFIGDIR.get().resolve("torrevik-" + side + ".toml").toFile())) {
            return new TomlParser().parse(reader);
        }
    }

    /** Every chip of the side has its toggle (and int value) in its category's section, beside the master switches. */
    static void assertHoldsChipsOf(ChipSide side) throws IOException {
        // The lower-cased enum name gives the file suffix, e.g. SERVER reads torrevik-server.toml.
        CommentedConfig file = configFile(side.name().toLowerCase());
        for (Chip chip : ChipRegistry.ofSide(side)) {
            // A dotted path such as chips.<category>.<chip>; night-config reads the dots as nested
            // tables, so the key is looked up inside the category's section.
            String at = "chips." + chip.category().id() + "." + chip.id();
            assertEquals(chip.defaultEnabled(), file.get(at), at);
            // An expected null means that a chip without an int setting must have no _value entry
            // at all.
            assertEquals(chip.hasIntSetting() ? (Integer) chip.defaultInt() : null, file.get(at + "_value"), at);
            // Each category that holds a chip of this side must have its own master switch, on by
            // default.
            assertEquals(true, file.get("master." + chip.category().id()));
        }
        assertEquals(true, file.get("master.enabled"));
    }

    @Test
    void clientStartRegistersBothConfigsAndEveryChip() throws IOException {
        // 100 chips in all, 48 of them server-side, so 52 are client-side; the dedicated-server
        // test expects only the 48.
        assertEquals(100, ChipRegistry.all().size());
        assertEquals(48, ChipRegistry.ofSide(ChipSide.SERVER).size());
        assertNotNull(TorreVikConfig.CLIENT);
        assertHoldsChipsOf(ChipSide.CLIENT);
        assertHoldsChipsOf(ChipSide.SERVER);
        // a category with no chip of the side gets no section
        assertFalse(configFile("client").contains("chips.farming"));
        assertFalse(configFile("server").contains("master.hud"));
    }

    @Test
    void aChipActsOnlyWhenItsToggleItsCategoryAndTheGlobalSwitchAreOn() {
        Chip chip = chip("no_creeper_grief");
        TorreVikConfig.Handle server = TorreVikConfig.SERVER;
        // Relies on the chip's toggle, the MOBS category switch and the global switch all starting
        // on.
        assertTrue(creeperGriefCancelled(), "all three on");
        chip.setRawEnabled(false);
        assertFalse(creeperGriefCancelled(), "own toggle off");
        // Each switch is turned back on before the next one is turned off, so every check isolates
        // exactly one switch.
        chip.setRawEnabled(true);
        server.setCategoryEnabled(ChipCategory.MOBS, false);
        assertFalse(creeperGriefCancelled(), "category switch off");
        server.setCategoryEnabled(ChipCategory.MOBS, true);
        server.setGlobalEnabled(false);
        assertFalse(creeperGriefCancelled(), "global switch off");
    }

    private static boolean creeperGriefCancelled() {
        // Builds a fresh overworld level on each call, so the creeper is the only entity whose
        // griefing the chip can deny.
        Level level = new ServerLevel(Level.OVERWORLD);
        // post hands the event back after its listeners ran, so a false canGrief means some
        // handler denied the griefing.
        return !post(new EntityMobGriefingEvent(new Mob(EntityTypes.CREEPER, level))).canGrief();
    }
}
