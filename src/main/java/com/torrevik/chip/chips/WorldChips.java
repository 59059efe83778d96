/*
 * Collects five server-side cheat chips that all start disabled. Two stop growth, one for crop
 * growth steps and one for block feature growth. One cancels fall events for players, and two
 * refill food and air on each player tick. Each chip adds one listener at registration and checks
 * enabled() inside it, so turning a chip on or off needs no re-registration.
 */
package com.torrevik.chip.chips;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipSide;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.level.BlockGrowFeatureEvent;
import net.neoforged.neoforge.event.level.block.CropGrowEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/** The world and player cheat chips, as {@link Chip}s. */
public final class WorldChips {

    private WorldChips() {
    }

    /**
     * Builds new chip instances on every call.
     */
    public static List<Chip> all() {
        return List.of(
                new DisableCropGrowth(),
                new DisableFeatureGrowth(),
                new NoFallDamage(),
                new NoHunger(),
                new NoDrowning());
    }

    static final class DisableCropGrowth extends Chip {
        DisableCropGrowth() {
            super("disable_crop_growth", ChipCategory.CHEATS, ChipSide.SERVER, false);
        }

        @Override
        public void register(IEventBus modEventBus) {
            NeoForge.EVENT_BUS.addListener(this::onCropGrow);
        }

        /**
         * DO_NOT_GROW blocks only this growth step; while the chip is off the event keeps the
         * game's default result.
         */
        private void onCropGrow(CropGrowEvent.Pre event) {
            if (enabled()) {
                event.setResult(CropGrowEvent.Pre.Result.DO_NOT_GROW);
            }
        }
    }

    static final class DisableFeatureGrowth extends Chip {
        DisableFeatureGrowth() {
            super("disable_feature_growth", ChipCategory.CHEATS, ChipSide.SERVER, false);
        }

        @Override
        public void register(IEventBus modEventBus) {
            NeoForge.EVENT_BUS.addListener(this::onGrowFeature);
        }

        private void onGrowFeature(BlockGrowFeatureEvent event) {
            if (enabled()) {
                // Cancelling the event stops the feature from being placed for this attempt.
                event.setCanceled(true);
            }
        }
    }

    static final class NoFallDamage extends Chip {
        NoFallDamage() {
            super("no_fall_damage", ChipCategory.CHEATS, ChipSide.SERVER, false);
        }

        @Override
        public void register(IEventBus modEventBus) {
            NeoForge.EVENT_BUS.addListener(this::onFall);
        }

        private void onFall(LivingFallEvent event) {
            // Only players are spared; other living entities still go through the normal fall
            // handling.
            if (enabled() && event.getEntity() instanceof Player) {
                event.setCanceled(true);
            }
        }
    }

    static final class NoHunger extends Chip {
        NoHunger() {
            super("no_hunger", ChipCategory.CHEATS, ChipSide.SERVER, false);
        }

        @Override
        public void register(IEventBus modEventBus) {
            NeoForge.EVENT_BUS.addListener(this::onPlayerTick);
        }

        /**
         * Runs after each tick, so any food or saturation lost during that tick is restored before
         * the next one. The value 20 is the full food bar.
         */
        private void onPlayerTick(PlayerTickEvent.Post event) {
            if (!enabled() || event.getEntity().level().isClientSide()) return;
            final var player = event.getEntity();

            player.getFoodData().setFoodLevel(20);
            player.getFoodData().setSaturation(20f);
        }
    }

    static final class NoDrowning extends Chip {
        NoDrowning() {
            super("no_drowning", ChipCategory.CHEATS, ChipSide.SERVER, false);
        }

        @Override
        public void register(IEventBus modEventBus) {
            NeoForge.EVENT_BUS.addListener(this::onPlayerTick);
        }

        private void onPlayerTick(PlayerTickEvent.Post event) {
            // The client side is skipped so only the server-side player is changed.
            if (!enabled() || event.getEntity().level().isClientSide()) return;
            final var player = event.getEntity();

            // Refilling to the maximum every tick keeps the air bar from ever dropping, so
            // drowning damage never starts.
            player.setAirSupply(player.getMaxAirSupply());
        }
    }
}
