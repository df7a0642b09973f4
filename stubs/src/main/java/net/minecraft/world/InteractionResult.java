/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.world;

public enum InteractionResult {
    /**
     * The game also has PASS, FAIL and others.
     */
    SUCCESS
}
