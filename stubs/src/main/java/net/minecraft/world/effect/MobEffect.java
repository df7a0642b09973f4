/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.world.effect;

/** A kind of status effect, such as Fire Resistance. */
public class MobEffect {
}
