// Stand-in for Minecraft's Items: the items the mod, the example and the tests use.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Registers only a small set of vanilla items in BuiltInRegistries.ITEM under the default
 * namespace as the static fields initialize, where Minecraft's Items registers every item; block
 * items here are plain Item instances given a block.
 */
public final class Items {

    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item STONE = block("stone", Blocks.STONE);
    public static final Item OAK_LOG = block("oak_log", Blocks.OAK_LOG);
    public static final Item OAK_LEAVES = block("oak_leaves", Blocks.OAK_LEAVES);
    public static final Item TORCH = block("torch", Blocks.TORCH);
    public static final Item WHEAT_SEEDS = block("wheat_seeds", Blocks.WHEAT);
    public static final Item NETHER_WART = block("nether_wart", Blocks.NETHER_WART);
    public static final Item SWEET_BERRIES = block("sweet_berries", Blocks.SWEET_BERRY_BUSH);
    public static final Item COCOA_BEANS = block("cocoa_beans", Blocks.COCOA);
    public static final Item WHEAT = register("wheat", new Item(new Item.Properties()));
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
    public static final Item BREAD = register("bread",
            new Item(new Item.Properties().food(new FoodProperties(5, 6.0F))));
    public static final Item GOLDEN_APPLE = register("golden_apple",
            new Item(new Item.Properties().rarity(Rarity.UNCOMMON).food(new FoodProperties(4, 9.6F))));
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe",
            new Item(new Item.Properties().durability(1561)));
    public static final Item IRON_HELMET = register("iron_helmet", new Item(new Item.Properties().durability(165)));
    public static final Item IRON_BOOTS = register("iron_boots", new Item(new Item.Properties().durability(195)));
    public static final Item BUNDLE = register("bundle", new BundleItem(new Item.Properties().stacksTo(1)));

    private Items() {
    }

    private static Item block(String id, Block block) {
        return register(id, new Item(new Item.Properties().block(block)));
    }

    private static <T extends Item> T register(String id, T item) {
        return BuiltInRegistries.ITEM.register(Identifier.withDefaultNamespace(id), item);
    }
}
