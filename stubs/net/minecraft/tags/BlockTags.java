// Stand-in for Minecraft's BlockTags: the block tags the mod checks.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockTags {

    /**
     * Each tag holds one block here; Minecraft's hold many.
     */
    public static final TagKey<Block> LOGS = new TagKey<>(Identifier.withDefaultNamespace("logs"),
            Set.of(Blocks.OAK_LOG));
    public static final TagKey<Block> BEDS = new TagKey<>(Identifier.withDefaultNamespace("beds"),
            Set.of(Blocks.RED_BED));

    private BlockTags() {
    }
}
