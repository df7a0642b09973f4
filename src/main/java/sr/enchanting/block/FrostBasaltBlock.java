/*
 * A block that becomes a lava source whenever it receives a random tick, with no chance roll or
 * condition; whether it is ticked at all follows from the Properties it is built with.
 */
package sr.enchanting.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Lava frozen over; a random tick melts it back into lava. */
public class FrostBasaltBlock extends Block {
    public FrostBasaltBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // setBlockAndUpdate also notifies neighbours and clients, so surrounding blocks and fluids
        // react to the new lava.
        level.setBlockAndUpdate(pos, Blocks.LAVA.defaultBlockState());
    }
}
