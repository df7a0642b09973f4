/* Stand-in for Minecraft 1.21.1 (see README): only what sr_enchanting calls. */
package net.minecraft.util;

/** The game's random number source, handed to random ticks. */
public interface RandomSource {
}
