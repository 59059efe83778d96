// Stand-in for Minecraft's HitResult: what a look ray found; a plain HitResult is a miss.
package net.minecraft.world.phys;

public class HitResult {
}
