/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Block states by position; every other position holds air. */
public abstract class Level {
    /** One process runs one server, so every level shares its registries. */
    private static final RegistryAccess REGISTRIES = new RegistryAccess(Enchantments.bootstrap());

    private final boolean isClientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() { return isClientSide; }
    public RegistryAccess registryAccess() { return REGISTRIES; }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Unlike the game, there are no height bounds, neighbour updates or false result here.
     */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }
}
