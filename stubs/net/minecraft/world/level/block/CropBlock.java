// Stand-in for Minecraft's CropBlock: wheat, carrots and the other crops that grow through ages 0 to 7.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class CropBlock extends Block {

    public static final Property<Integer> AGE = new Property<>("age");

    public CropBlock(String id) {
        super(id, 0);
        registerDefaultState(defaultBlockState().setValue(AGE, 0));
    }

    public int getMaxAge() {
        return 7;
    }

    public boolean isMaxAge(BlockState state) {
        return state.getValue(AGE) >= getMaxAge();
    }

    public BlockState getStateForAge(int age) {
        return defaultBlockState().setValue(AGE, age);
    }
}
