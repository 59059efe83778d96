// Stand-in for Minecraft's Blocks: the blocks the mod, the example and the tests use.
package net.minecraft.world.level.block;

public final class Blocks {

    /**
     * These blocks are only constructed here; Minecraft's Blocks also registers each one.
     */
    public static final Block AIR = new Block("air", 0);
    public static final Block STONE = new Block("stone", 0);
    public static final Block OAK_LOG = new Block("oak_log", 0);
    public static final Block OAK_LEAVES = new LeavesBlock("oak_leaves");
    public static final Block RED_BED = new Block("red_bed", 0);
    public static final Block TORCH = new Block("torch", 14);
    public static final Block WHEAT = new CropBlock("wheat");
    public static final Block NETHER_WART = new NetherWartBlock("nether_wart");
    public static final Block SWEET_BERRY_BUSH = new SweetBerryBushBlock("sweet_berry_bush");
    public static final Block COCOA = new CocoaBlock("cocoa");

    private Blocks() {
    }
}
