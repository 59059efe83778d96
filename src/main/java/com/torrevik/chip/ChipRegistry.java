/*
 * Holds the chip instances the mod runs. The common list is built once, when the class
 * initializes, in a fixed order: the individual chips first, then the griefing, spawn and world
 * groups. It is then made unmodifiable. all() appends client chips on the physical client, and
 * ofSide() filters that result by side.
 */
package com.torrevik.chip;

import com.torrevik.chip.chips.AutoLightChip;
import com.torrevik.chip.chips.BundleAutoCollectChip;
import com.torrevik.chip.chips.DeathCoordinatesChip;
import com.torrevik.chip.chips.FastLeafDecayChip;
import com.torrevik.chip.chips.GriefingChips;
import com.torrevik.chip.chips.HotbarAutoRefillChip;
import com.torrevik.chip.chips.ItemMagnetChip;
import com.torrevik.chip.chips.RightClickHarvestChip;
import com.torrevik.chip.chips.SleepNoRespawnChip;
import com.torrevik.chip.chips.SpawnChips;
import com.torrevik.chip.chips.ToolAutoSwapChip;
import com.torrevik.chip.chips.WorldChips;
import com.torrevik.chip.chips.XpKeepOnDeathChip;
import com.torrevik.chip.chips.XpMagnetChip;
import com.torrevik.client.ClientChips;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

/** Owns concrete chip instances. */
public final class ChipRegistry {

    /**
     * Built during class initialization, so every common chip constructor runs the first time any
     * ChipRegistry method is called.
     */
    private static final List<Chip> COMMON = buildCommon();

    private ChipRegistry() {
    }

    private static List<Chip> buildCommon() {
        List<Chip> chips = new ArrayList<>();
        chips.add(new RightClickHarvestChip());
        chips.add(new ToolAutoSwapChip());
        chips.add(new SleepNoRespawnChip());
        chips.add(new XpMagnetChip());
        chips.add(new ItemMagnetChip());
        chips.add(new BundleAutoCollectChip());
        chips.add(new HotbarAutoRefillChip());
        chips.add(new XpKeepOnDeathChip());
        chips.add(new FastLeafDecayChip());
        chips.add(new AutoLightChip());
        chips.add(new DeathCoordinatesChip());
        chips.addAll(GriefingChips.all());
        chips.addAll(SpawnChips.all());
        chips.addAll(WorldChips.all());
        // List.copyOf makes the shared list unmodifiable, so any caller that wants to extend it
        // must copy it first, as all() does.
        return List.copyOf(chips);
    }

    /** All common chips, plus client-side chips when running on the physical client. */
    public static List<Chip> all() {
        // On the client, each call returns a new mutable list, so adding to it leaves COMMON
        // unchanged. On the server, COMMON itself is returned and cannot be modified.
        if (FMLEnvironment.getDist() == Dist.CLIENT) {
            List<Chip> chips = new ArrayList<>(COMMON);
            chips.addAll(ClientChips.all());
            return chips;
        }
        return COMMON;
    }

    /** The chips of the given side. */
    public static List<Chip> ofSide(ChipSide side) {
        // Order follows all(), and toList() gives an unmodifiable result.
        return all().stream().filter(c -> c.side() == side).toList();
    }
}
