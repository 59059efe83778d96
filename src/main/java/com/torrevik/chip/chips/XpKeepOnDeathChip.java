/*
 * Lets players keep their experience across death. On death, the player's level, total and
 * progress are stored under the player's UUID, and the experience drop from that death is
 * cancelled. When the death clone fires, the stored values are copied onto the new player object.
 * This relies on the death event coming before the clone event for the same player.
 */
package com.torrevik.chip.chips;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipSide;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingExperienceDropEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public final class XpKeepOnDeathChip extends Chip {

    /**
     * Shared by all instances and keyed by UUID, because the respawned player is a new object that
     * keeps the same UUID.
     */
    private static final Map<UUID, Xp> SAVED = new HashMap<>();

    public XpKeepOnDeathChip() {
        super("xp_keep_on_death", ChipCategory.CHEATS, ChipSide.SERVER, false);
    }

    @Override
    public void register(IEventBus modEventBus) {
        NeoForge.EVENT_BUS.addListener(this::onDeath);
        NeoForge.EVENT_BUS.addListener(this::onClone);
        NeoForge.EVENT_BUS.addListener(this::onExperienceDrop);
    }


    private void onDeath(LivingDeathEvent event) {
        // Only players are recorded, and a second death before respawn overwrites the earlier
        // entry.
        if (!enabled() || !(event.getEntity() instanceof Player player)) return;
        SAVED.put(player.getUUID(),
                new Xp(player.experienceLevel, player.totalExperience, player.experienceProgress));
    }

    // The kept experience is given back on respawn, so the death drops no orbs of it.
    private void onExperienceDrop(LivingExperienceDropEvent event) {
        if (enabled() && event.getEntity() instanceof Player) event.setCanceled(true);
    }

    private void onClone(PlayerEvent.Clone event) {
        // Clones that are not caused by death, such as returning from the End, keep their
        // experience anyway and are skipped.
        if (!enabled() || !event.isWasDeath()) return;
        // remove, not get, so each saved value is restored at most once and the entry is gone
        // afterwards.
        Xp saved = SAVED.remove(event.getOriginal().getUUID());
        if (saved == null) return;
        Player player = event.getEntity();
        player.experienceLevel = saved.level();
        player.totalExperience = saved.total();
        player.experienceProgress = saved.progress();
    }

    private record Xp(int level, int total, float progress) {}
}
