// Stand-in for Minecraft's TriState: allow, deny or leave to the default.
package net.minecraft.util;

public enum TriState {
    TRUE,
    FALSE,
    DEFAULT
}
