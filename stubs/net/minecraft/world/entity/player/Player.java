// Stand-in for Minecraft's Player: inventory (the main hand is the selected slot), food, experience,
// game mode, the messages it was sent, pick (the first block along its look) and the crosshair's target.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Player extends LivingEntity {

    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();
    private final List<Component> messages = new ArrayList<>();
    private GameType gameMode = GameType.SURVIVAL;
    public int experienceLevel;
    public int totalExperience;
    public float experienceProgress;

    public Player(Level level) {
        super(EntityTypes.PLAYER, level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getItem(inventory.getSelectedSlot()) : super.getItemBySlot(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            inventory.setItem(inventory.getSelectedSlot(), stack);
        } else {
            super.setItemSlot(slot, stack);
        }
    }

    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
    }

    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    public boolean hasInfiniteMaterials() {
        return isCreative();
    }

    public void sendSystemMessage(Component message) {
        messages.add(message);
    }

    public void sendOverlayMessage(Component message) {
        messages.add(message);
    }

    /** Every message sent to this player, chat and overlay, oldest first. */
    public List<Component> getMessages() {
        return messages;
    }

    /** Like the game's, finds blocks only: the first one within {@code reach}, else a miss at the ray's end. */
    public HitResult pick(double reach, float partialTick, boolean fluids) {
        // partialTick and fluids are ignored, unlike the game's pick.
        return trace(reach, 0);
    }

    /**
     * Steps along the look vector from the eyes: the first block within {@code blockReach} or entity within
     * {@code entityReach}, else a miss. The game picks the crosshair's target this way before each frame.
     */
    public HitResult trace(double blockReach, double entityReach) {
        double pitch = Math.toRadians(getXRot());
        double yaw = Math.toRadians(-getYRot());
        Vec3 look = new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
        // A fixed standing eye height; the game's is lower when crouching or swimming.
        Vec3 eyes = position().add(0, 1.62, 0);
        BlockPos pos = blockPosition();
        // Steps of 0.05 can skip a thin edge that the game's exact ray cast would hit.
        for (double step = 0; step <= blockReach; step += 0.05) {
            Vec3 at = eyes.add(look.x() * step, look.y() * step, look.z() * step);
            pos = BlockPos.containing(at.x(), at.y(), at.z());
            if (!level().getBlockState(pos).isAir()) {
                return new BlockHitResult(pos);
            }
            if (step > entityReach) {
                continue;
            }
            AABB point = new AABB(at.x(), at.y(), at.z(), at.x(), at.y(), at.z());
            for (Entity entity : level().getEntitiesOfClass(Entity.class, point)) {
                if (entity != this) {
                    return new EntityHitResult(entity);
                }
            }
        }
        return BlockHitResult.miss(pos);
    }
}
