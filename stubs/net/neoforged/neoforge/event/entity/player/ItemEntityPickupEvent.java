// Stand-in for NeoForge's ItemEntityPickupEvent: a player touches an item entity; Pre may deny the pickup.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.util.TriState;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public abstract class ItemEntityPickupEvent extends Event {

    public static class Pre extends ItemEntityPickupEvent {
        private final Player player;
        private final ItemEntity itemEntity;
        private TriState canPickup = TriState.DEFAULT;

        public Pre(Player player, ItemEntity itemEntity) {
            this.player = player;
            this.itemEntity = itemEntity;
        }

        public Player getPlayer() {
            return player;
        }

        public ItemEntity getItemEntity() {
            return itemEntity;
        }

        public TriState canPickup() {
            return canPickup;
        }

        public void setCanPickup(TriState canPickup) {
            this.canPickup = canPickup;
        }
    }
}
