// Stand-in for Minecraft's Property: a named value of a block state, such as a crop's age.
package net.minecraft.world.level.block.state.properties;

/**
 * Holds only a name, unlike Minecraft's properties, which also list their allowed values.
 */
public final class Property<T> {

    private final String name;

    public Property(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
