/*
 * Places torches where players stand in the dark. It runs on the server, for each player, when the
 * block light at their feet is below the chip's setting and the cell there is air above a non-air
 * block. The torch comes from the inventory unless the player has infinite materials. The listener
 * sits on the game bus and checks enabled() on every event, so turning the chip off needs no
 * unregistering.
 */
package com.torrevik.chip.chips;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipSide;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/** Places a torch at the player's feet when the block light there drops below a set level. */
public final class AutoLightChip extends Chip {

    public AutoLightChip() {
        super("auto_light", ChipCategory.WORLD, ChipSide.SERVER, false, true, 8, 1, 15);
    }

    @Override
    public void register(IEventBus modEventBus) {
        NeoForge.EVENT_BUS.addListener(this::onPlayerTick);
    }

    private void onPlayerTick(PlayerTickEvent.Post event) {
        if (!enabled()) return;
        Player player = event.getEntity();
        Level level = player.level();
        // tickCount % 10 lets only every tenth tick through: ticks 10, 20 and 30 check, while 11
        // to 19 return early. That is half a second at 20 ticks a second.
        if (level.isClientSide() || player.tickCount % 10 != 0) return;

        BlockPos feet = player.blockPosition();
        // The comparison is strictly below: with a setting of 8, block light 7 places a torch and
        // block light 8 does not.
        if (level.getBrightness(LightLayer.BLOCK, feet) >= intSetting()) return;
        // Only into air, and only with something to stand the torch on.
        if (!level.getBlockState(feet).isAir() || level.getBlockState(feet.below()).isAir()) return;

        // The || short-circuits, so no torch is taken from a player with infinite materials, and a
        // player with no torch gets nothing placed.
        if (player.hasInfiniteMaterials() || takeTorch(player)) {
            level.setBlock(feet, Blocks.TORCH.defaultBlockState(), Block.UPDATE_ALL);
        }
    }

    /** Takes one torch from the player. Returns false if they have none. */
    private static boolean takeTorch(Player player) {
        Inventory inv = player.getInventory();
        NonNullList<ItemStack> items = inv.getNonEquipmentItems();
        // Scans the non-equipment slots in index order and takes one from the first torch stack
        // found, so lower slots are used up first.
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isEmpty() && items.get(i).is(Items.TORCH)) {
                inv.removeItem(i, 1);
                return true;
            }
        }
        return false;
    }
}
