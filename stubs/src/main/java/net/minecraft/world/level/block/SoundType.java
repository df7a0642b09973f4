/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.world.level.block;

/** The sounds a block makes. */
public final class SoundType {
    /**
     * Holds no sounds, volume or pitch.
     */
    public static final SoundType BASALT = new SoundType();

    private SoundType() {}
}
