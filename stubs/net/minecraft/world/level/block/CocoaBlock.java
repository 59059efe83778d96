// Stand-in for Minecraft's CocoaBlock: a cocoa pod, ages 0 to 2.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class CocoaBlock extends Block {

    public static final Property<Integer> AGE = new Property<>("age");

    public CocoaBlock(String id) {
        super(id, 0);
        // Only age is set here, while Minecraft's cocoa also has a facing.
        registerDefaultState(defaultBlockState().setValue(AGE, 0));
    }
}
