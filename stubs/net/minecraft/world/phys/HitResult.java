// Stand-in for Minecraft's HitResult: what a look ray found, a block, an entity or nothing (a miss).
package net.minecraft.world.phys;

public abstract class HitResult {

    public enum Type { MISS, BLOCK, ENTITY }

    public abstract Type getType();
}
