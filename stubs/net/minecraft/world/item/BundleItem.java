// Stand-in for Minecraft's BundleItem: an item whose stack carries BundleContents.
package net.minecraft.world.item;

public class BundleItem extends Item {

    public BundleItem(Properties properties) {
        super(properties);
    }
}
