/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.util;

/** The game's random number source, handed to random ticks. */
public interface RandomSource {
}
