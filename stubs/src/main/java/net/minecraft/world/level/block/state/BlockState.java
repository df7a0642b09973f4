/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public boolean is(Block block) { return this.block == block; }
    /**
     * Only Blocks.AIR counts here; the game also counts cave and void air.
     */
    public boolean isAir() { return block == Blocks.AIR; }
    public boolean isRandomlyTicking() { return ((BlockBehaviour) block).isRandomlyTicking; }

    public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) {
        block.randomTick(this, level, pos, random);
    }
}
