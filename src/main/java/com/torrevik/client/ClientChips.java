/*
 * Builds the client chip list once, when the class loads: first the individually constructed
 * chips, then the grouped lists from the effect, tooltip and HUD families. all() then hands out
 * that same list. List.copyOf makes it unmodifiable, so chips can only be added in build().
 */
package com.torrevik.client;

import com.torrevik.chip.Chip;
import com.torrevik.client.chips.ArmorDurabilityHudChip;
import com.torrevik.client.chips.CoordinatesHudChip;
import com.torrevik.client.chips.EffectChips;
import com.torrevik.client.chips.FoodValuesTooltipChip;
import com.torrevik.client.chips.HeldDurabilityHudChip;
import com.torrevik.client.chips.HudChips;
import com.torrevik.client.chips.NoCameraTiltChip;
import com.torrevik.client.chips.NoFovSprintChip;
import com.torrevik.client.chips.TooltipChips;
import com.torrevik.client.chips.VillagerProfessionChip;
import com.torrevik.client.chips.ZoomChip;

import java.util.ArrayList;
import java.util.List;

/**
 * The registry of every client-side chip. Add a chip by appending it to {@link #build()}.
 */
public final class ClientChips {

    /**
     * Assigned during static initialisation, so every chip constructor runs the first time this
     * class is touched.
     */
    private static final List<Chip> CHIPS = build();

    private ClientChips() {
    }

    private static List<Chip> build() {
        List<Chip> chips = new ArrayList<>();
        chips.add(new NoFovSprintChip());
        chips.add(new CoordinatesHudChip());
        chips.add(new HeldDurabilityHudChip());
        chips.add(new ZoomChip());
        chips.add(new VillagerProfessionChip());
        chips.add(new ArmorDurabilityHudChip());
        chips.add(new NoCameraTiltChip());
        chips.add(new FoodValuesTooltipChip());
        // Grouped families (screen effects, tooltips, HUD readouts)
        chips.addAll(EffectChips.all());
        chips.addAll(TooltipChips.all());
        chips.addAll(HudChips.all());
        return List.copyOf(chips);
    }

    /**
     * Each call returns the same unmodifiable list instance.
     */
    public static List<Chip> all() {
        return CHIPS;
    }
}
