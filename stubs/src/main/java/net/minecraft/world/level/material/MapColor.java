/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.world.level.material;

/** The color a block shows on maps. */
public final class MapColor {
    /**
     * Holds no color value or id.
     */
    public static final MapColor COLOR_GRAY = new MapColor();

    private MapColor() {}
}
