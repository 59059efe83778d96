/*
 * Supplies the catalogue of HUD info lines. Each nested class extends SimpleHudChip, passing an
 * id, whether it starts enabled, a layer path and a slot number, then overrides text and sometimes
 * color to read live state from the Minecraft client. all() lists the chips in slot order 0 to 25,
 * so the default top-right stack follows the list. SimpleHudChip draws each line and skips it when
 * it is disabled, when there is no player, or when text returns null; the looking-at and target
 * chips return null to hide themselves.
 */
package com.torrevik.client.chips;

import com.torrevik.chip.Chip;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/** Chips that each render a small extra info line on the HUD. */
public final class HudChips {

    /**
     * Private constructor, since the class only holds all() and the nested chips.
     */
    private HudChips() {}

    public static List<Chip> all() {
        // Each call creates new chip objects and returns them in an unmodifiable list. On-screen
        // order comes from the slot number passed to each constructor, not from position here, so
        // reordering this list alone changes nothing on the HUD.
        return List.of(
                new HudFps(),
                new HudTime(),
                new HudRealTime(),
                new HudBiome(),
                new HudBlockLight(),
                new HudSkyLight(),
                new HudSpeed(),
                new HudDirection(),
                new HudDimension(),
                new HudXp(),
                new HudHunger(),
                new HudSaturation(),
                new HudHealth(),
                new HudArmor(),
                new HudAir(),
                new HudDay(),
                new HudChunk(),
                new HudRotation(),
                new HudMoon(),
                new HudHeldItem(),
                new HudOffhand(),
                new HudLookingAt(),
                new HudTargetHealth(),
                new HudGamemode(),
                new HudInventorySlots(),
                new HudWeather()
        );
    }

    static final class HudFps extends SimpleHudChip {
        /**
         * Enabled by default and given slot 0, the top of the default stack.
         */
        HudFps() { super("hud_fps", true, "fps", 0); }
        @Override protected Component text(Minecraft mc) {
            return Component.literal("FPS: " + mc.getFps());
        }
        @Override protected int color(Minecraft mc) {
            // The thresholds are inclusive lower bounds: 60 or more gets the first color, 30 to 59
            // the second and below 30 the third. For example, 45 fps gets the middle color.
            int fps = mc.getFps();
            if (fps >= 60) return 0xFF55FF55;
            if (fps >= 30) return 0xFFFFFF55;
            return 0xFFFF5555;
        }
    }

    static final class HudTime extends SimpleHudChip {
        HudTime() { super("hud_time", true, "time", 1); }
        @Override protected Component text(Minecraft mc) {
            // The Day and Moon chips read the same clock value. The % 24 step below folds away
            // whole days, because 24 hours of 1000 ticks is exactly one 24000-tick day.
            long dayTime = mc.level.getOverworldClockTime();
            // Convert ticks to a 24h clock where 0 = midnight. Ticks 0-12000 are day (6 AM to 6 PM).
            int hours = (int) ((dayTime / 1000L + 6) % 24);
            // Worked examples: 1500 ticks gives hours (1 + 6) % 24 = 7 and minutes 500 * 60 / 1000
            // = 30, which prints 07:30. 18000 gives (18 + 6) % 24 = 0, which prints 00:00. 30000
            // wraps to 12:00.
            int minutes = (int) ((dayTime % 1000L) * 60 / 1000);
            return Component.literal(String.format("Time: %02d:%02d", hours, minutes));
        }
    }

    static final class HudRealTime extends SimpleHudChip {
        /**
         * Off by default. It shows the computer's local wall-clock time, which has nothing to do
         * with game ticks.
         */
        HudRealTime() { super("hud_real_time", false, "real_time", 2); }
        @Override protected Component text(Minecraft mc) {
            LocalTime now = LocalTime.now();
            return Component.literal("Real: " + now.format(DateTimeFormatter.ofPattern("HH:mm")));
        }
    }

    static final class HudBiome extends SimpleHudChip {
        HudBiome() { super("hud_biome", true, "biome", 3); }
        @Override protected Component text(Minecraft mc) {
            // Looks up the biome at the player's block and shows only the path of its registry
            // key, without the namespace; "?" appears when the holder has no key.
            String name = mc.level.getBiome(mc.player.blockPosition())
                    .unwrapKey()
                    .map(k -> k.identifier().getPath())
                    .orElse("?");
            return Component.literal("Biome: " + name);
        }
    }

    static final class HudBlockLight extends SimpleHudChip {
        HudBlockLight() { super("hud_block_light", false, "block_light", 4); }
        @Override protected Component text(Minecraft mc) {
            // Reads the block-light layer at the block the player occupies. The sky chip below
            // reads the other layer at the same position.
            int light = mc.level.getBrightness(LightLayer.BLOCK, mc.player.blockPosition());
            return Component.literal("Block light: " + light);
        }
    }

    static final class HudSkyLight extends SimpleHudChip {
        HudSkyLight() { super("hud_sky_light", false, "sky_light", 5); }
        @Override protected Component text(Minecraft mc) {
            int light = mc.level.getBrightness(LightLayer.SKY, mc.player.blockPosition());
            return Component.literal("Sky light: " + light);
        }
    }

    static final class HudSpeed extends SimpleHudChip {
        HudSpeed() { super("hud_speed", false, "speed", 6); }
        @Override protected Component text(Minecraft mc) {
            // horizontalDistance is blocks/tick (20 ticks/s); convert to blocks/s.
            double bps = mc.player.getDeltaMovement().horizontalDistance() * 20.0;
            // For example, a horizontal motion of 0.28 blocks per tick prints "Speed: 5.6 m/s".
            // Vertical motion is not included.
            return Component.literal(String.format("Speed: %.1f m/s", bps));
        }
    }

    static final class HudDirection extends SimpleHudChip {
        HudDirection() { super("hud_direction", true, "direction", 7); }
        @Override protected Component text(Minecraft mc) {
            Direction d = mc.player.getDirection();
            return Component.literal("Facing: " + d.getName());
        }
    }

    static final class HudDimension extends SimpleHudChip {
        HudDimension() { super("hud_dimension", true, "dimension", 8); }
        @Override protected Component text(Minecraft mc) {
            // Shows only the path of the dimension key and drops the namespace.
            return Component.literal("Dim: " + mc.level.dimension().identifier().getPath());
        }
    }

    static final class HudXp extends SimpleHudChip {
        HudXp() { super("hud_xp_level", false, "xp_level", 9); }
        @Override protected Component text(Minecraft mc) {
            return Component.literal("XP: " + mc.player.experienceLevel);
        }
    }

    static final class HudHunger extends SimpleHudChip {
        HudHunger() { super("hud_hunger", false, "hunger", 10); }
        @Override protected Component text(Minecraft mc) {
            return Component.literal("Hunger: " + mc.player.getFoodData().getFoodLevel());
        }
        /**
         * Uses a fixed color whatever the food level is.
         */
        @Override protected int color(Minecraft mc) { return 0xFFFFC04D; }
    }

    static final class HudSaturation extends SimpleHudChip {
        HudSaturation() { super("hud_saturation", false, "saturation", 11); }
        @Override protected Component text(Minecraft mc) {
            return Component.literal(String.format("Saturation: %.1f", mc.player.getFoodData().getSaturationLevel()));
        }
    }

    static final class HudHealth extends SimpleHudChip {
        HudHealth() { super("hud_health", false, "health", 12); }
        @Override protected Component text(Minecraft mc) {
            // Both values are floats joined as strings, so the line reads like "Health:
            // 14.0/20.0".
            return Component.literal("Health: " + mc.player.getHealth() + "/" + mc.player.getMaxHealth());
        }
        @Override protected int color(Minecraft mc) {
            // 6 of 20 health gives 0.3, which is at most 0.33 and takes the first color; 12 of 20
            // gives 0.6, the middle color; anything above 0.66 takes the last. A max health of
            // zero makes the ratio NaN, both tests fail and the last color is used.
            float ratio = mc.player.getHealth() / mc.player.getMaxHealth();
            if (ratio <= 0.33f) return 0xFFFF5555;
            if (ratio <= 0.66f) return 0xFFFFFF55;
            return 0xFF55FF55;
        }
    }

    static final class HudArmor extends SimpleHudChip {
        HudArmor() { super("hud_armor", false, "armor", 13); }
        @Override protected Component text(Minecraft mc) {
            return Component.literal("Armor: " + mc.player.getArmorValue());
        }
    }

    static final class HudAir extends SimpleHudChip {
        HudAir() { super("hud_air", false, "air", 14); }
        @Override protected Component text(Minecraft mc) {
            return Component.literal("Air: " + mc.player.getAirSupply());
        }
    }

    static final class HudDay extends SimpleHudChip {
        HudDay() { super("hud_day_count", false, "day_count", 15); }
        @Override protected Component text(Minecraft mc) {
            long dayTime = mc.level.getOverworldClockTime();
            // Integer division counts whole days elapsed: 50000 / 24000 = 2. The count starts at
            // "Day: 0".
            return Component.literal("Day: " + (dayTime / 24000L));
        }
    }

    static final class HudChunk extends SimpleHudChip {
        HudChunk() { super("hud_chunk", false, "chunk", 16); }
        @Override protected Component text(Minecraft mc) {
            BlockPos pos = mc.player.blockPosition();
            // Shifting right by 4 divides by 16 and rounds toward negative infinity, so x = -1 is
            // chunk -1 and x = 17 is chunk 1. Plain / 16 would give 0 for -1.
            return Component.literal("Chunk: " + (pos.getX() >> 4) + ", " + (pos.getZ() >> 4));
        }
    }

    static final class HudRotation extends SimpleHudChip {
        HudRotation() { super("hud_rotation", false, "rotation", 17); }
        @Override protected Component text(Minecraft mc) {
            return Component.literal("Yaw/Pitch: " +
                    Math.round(mc.player.getYRot()) + "/" + Math.round(mc.player.getXRot()));
        }
    }

    static final class HudMoon extends SimpleHudChip {
        HudMoon() { super("hud_moon_phase", false, "moon_phase", 18); }
        @Override protected Component text(Minecraft mc) {
            long dayTime = mc.level.getOverworldClockTime();
            // Takes the same whole-day count as the Day chip, modulo 8; day 10 shows "Moon: 2".
            long cycle = (dayTime / 24000L) % 8;
            return Component.literal("Moon: " + cycle);
        }
    }

    static final class HudHeldItem extends SimpleHudChip {
        HudHeldItem() { super("hud_held_item_name", false, "held_item", 19); }
        @Override protected Component text(Minecraft mc) {
            // The name is appended as a component, so its translation and styling are kept instead
            // of being flattened to a string.
            return Component.literal("Held: ").append(mc.player.getMainHandItem().getHoverName());
        }
    }

    static final class HudOffhand extends SimpleHudChip {
        HudOffhand() { super("hud_offhand_item", false, "offhand", 20); }
        @Override protected Component text(Minecraft mc) {
            ItemStack off = mc.player.getOffhandItem();
            // An empty offhand shows "-" instead of the empty stack's name.
            return Component.literal("Offhand: ").append(off.isEmpty() ? Component.literal("-") : off.getHoverName());
        }
    }

    static final class HudLookingAt extends SimpleHudChip {
        HudLookingAt() { super("hud_looking_at_block", false, "looking_at", 21); }
        @Override protected Component text(Minecraft mc) {
            // Casts its own ray from the player, 5 blocks long, at partial tick 0 and ignoring
            // fluids. It does not reuse mc.hitResult the way the target chip does.
            HitResult hit = mc.player.pick(5.0, 0.0f, false);
            // The type check is needed on top of the instanceof test, because a ray that hits
            // nothing still returns a block hit result, marked MISS.
            if (hit instanceof BlockHitResult bhr && hit.getType() == HitResult.Type.BLOCK) {
                Block block = mc.level.getBlockState(bhr.getBlockPos()).getBlock();
                return Component.literal("Looking at: ").append(block.getName());
            }
            // Null makes SimpleHudChip skip this frame entirely, including the background box.
            return null;
        }
    }

    static final class HudTargetHealth extends SimpleHudChip {
        HudTargetHealth() { super("hud_target_health", false, "target_health", 22); }
        @Override protected Component text(Minecraft mc) {
            // This is the client's current crosshair target. It can be null, which simply fails
            // the instanceof test below.
            HitResult hit = mc.hitResult;
            // Only living entities have health, so any other entity falls through to null.
            if (hit instanceof EntityHitResult ehr && ehr.getEntity() instanceof LivingEntity living) {
                return Component.literal("Target: " + living.getHealth() + "/" + living.getMaxHealth());
            }
            return null;
        }
    }

    static final class HudGamemode extends SimpleHudChip {
        HudGamemode() { super("hud_gamemode", false, "gamemode", 23); }
        @Override protected Component text(Minecraft mc) {
            Player p = mc.player;
            // Only creative and spectator are tested, so every other mode, adventure included, is
            // labelled Survival.
            String mode = p.isCreative() ? "Creative" : p.isSpectator() ? "Spectator" : "Survival";
            return Component.literal("Mode: " + mode);
        }
    }

    static final class HudInventorySlots extends SimpleHudChip {
        HudInventorySlots() { super("hud_inventory_used_slots", false, "inventory_slots", 24); }
        @Override protected Component text(Minecraft mc) {
            // Counts the non-empty stacks in this list and prints that count over the list's size.
            NonNullList<ItemStack> items = mc.player.getInventory().getNonEquipmentItems();
            int used = 0;
            for (ItemStack s : items) if (!s.isEmpty()) used++;
            return Component.literal("Inv slots: " + used + "/" + items.size());
        }
    }

    static final class HudWeather extends SimpleHudChip {
        HudWeather() { super("hud_weather", false, "weather", 25); }
        @Override protected Component text(Minecraft mc) {
            String weather;
            // Thunder is tested first so it wins when both checks report true. color() tests in
            // the same order, so the text and the color always agree.
            if (mc.level.isThundering()) weather = "Thunder";
            else if (mc.level.isRaining()) weather = "Rain";
            else weather = "Clear";
            return Component.literal("Weather: " + weather);
        }
        @Override protected int color(Minecraft mc) {
            if (mc.level.isThundering()) return 0xFF7A7AFF;
            if (mc.level.isRaining()) return 0xFF55FFFF;
            return 0xFFFFFFFF;
        }
    }
}
