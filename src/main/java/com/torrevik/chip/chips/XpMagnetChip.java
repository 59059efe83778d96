/*
 * Pulls nearby experience orbs toward a player on the server, once every fourth tick. The reach is
 * the chip's integer setting, and each orb found gets a fixed velocity aimed at the player's
 * mid-height.
 */
package com.torrevik.chip.chips;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipSide;

import java.util.List;

import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class XpMagnetChip extends Chip {

    public XpMagnetChip() {
        super("xp_magnet", ChipCategory.CHEATS, ChipSide.SERVER, false, true, 8, 1, 32);
    }

    @Override
    public void register(IEventBus modEventBus) {
        NeoForge.EVENT_BUS.addListener(this::onPlayerTick);
    }

    private void onPlayerTick(PlayerTickEvent.Post event) {
        if (!enabled()) return;
        Player player = event.getEntity();
        // tickCount % 4 limits the entity search to one tick in four for each player.
        if (player.level().isClientSide() || player.tickCount % 4 != 0) return;

        double radius = intSetting();
        // inflate grows the box by radius on every side. With a setting of 8, the search reaches 8
        // blocks past the player's own box.
        AABB area = player.getBoundingBox().inflate(radius);
        List<ExperienceOrb> orbs = player.level().getEntitiesOfClass(ExperienceOrb.class, area);
        Vec3 target = player.position().add(0, player.getBbHeight() * 0.5, 0);
        for (ExperienceOrb orb : orbs) {
            Vec3 pull = target.subtract(orb.position());
            // Orbs closer than 0.5 blocks (squared distance below 0.25) are left alone, which also
            // avoids normalizing a near-zero vector.
            if (pull.lengthSqr() < 0.25) continue;
            // Replaces the orb's motion with speed 0.45 along the line to the target. hurtMarked
            // makes the server send the new velocity to clients.
            orb.setDeltaMovement(pull.normalize().scale(0.45));
            orb.hurtMarked = true;
        }
    }
}
