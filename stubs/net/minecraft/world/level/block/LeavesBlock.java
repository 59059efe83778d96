// Stand-in for Minecraft's LeavesBlock: leaves, persistent when placed by a player.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class LeavesBlock extends Block {

    public static final Property<Boolean> PERSISTENT = new Property<>("persistent");

    public LeavesBlock(String id) {
        super(id, 0);
        // Only persistent is set here, while Minecraft's leaves also carry distance and
        // waterlogged.
        registerDefaultState(defaultBlockState().setValue(PERSISTENT, false));
    }
}
