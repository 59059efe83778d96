// Stand-in for Minecraft's NetherWartBlock: nether wart, ages 0 to 3.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class NetherWartBlock extends Block {

    public static final Property<Integer> AGE = new Property<>("age");

    public NetherWartBlock(String id) {
        super(id, 0);
        registerDefaultState(defaultBlockState().setValue(AGE, 0));
    }
}
