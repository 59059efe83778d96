// Stand-in for Minecraft's Block: its id, the light it gives, its default state and the item that places it.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public class Block {

    public static final int UPDATE_ALL = 3;

    private final String id;
    private final int lightEmission;
    private BlockState defaultState = new BlockState(this, Map.of());

    /**
     * Takes an id and a fixed light level, unlike Minecraft's Block, which is built from block
     * properties.
     */
    public Block(String id, int lightEmission) {
        this.id = id;
        this.lightEmission = lightEmission;
    }

    protected final void registerDefaultState(BlockState state) {
        this.defaultState = state;
    }

    public final BlockState defaultBlockState() {
        return defaultState;
    }

    public int getLightEmission() {
        return lightEmission;
    }

    public Item asItem() {
        return Item.byBlock(this);
    }

    public Component getName() {
        return Component.translatable("block.minecraft." + id);
    }

    @Override
    public String toString() {
        return "Block{minecraft:" + id + "}";
    }
}
