// Stand-in for Minecraft's ResourceKey: the id of a registry entry (a dimension, a biome, a profession).
package net.minecraft.resources;

public record ResourceKey<T>(Identifier identifier) {

    public static <T> ResourceKey<T> create(String path) {
        return new ResourceKey<>(Identifier.withDefaultNamespace(path));
    }
}
