/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    private Blocks() {}

    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");
    public static final Block DEEPSLATE = register("deepslate");
    public static final Block LAVA = register("lava");
    public static final Block BOOKSHELF = register("bookshelf");
    public static final Block ENCHANTING_TABLE = register("enchanting_table");

    private static Block register(String path) {
        // Plain Block, default properties; the game's lava is a randomly ticking liquid block.
        Block block = new Block(BlockBehaviour.Properties.of());
        BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(path), block);
        return block;
    }
}
