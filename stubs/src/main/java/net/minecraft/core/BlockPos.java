/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.core;

/**
 * A record here; the game's BlockPos is a class extending Vec3i.
 */
public record BlockPos(int x, int y, int z) {
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }

    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }
}
