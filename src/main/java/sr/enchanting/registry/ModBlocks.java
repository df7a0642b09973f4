/*
 * Declares the mod's blocks in a deferred block register keyed by the mod id. It holds the frost
 * basalt block, which is built lazily when registration runs.
 */
package sr.enchanting.registry;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

import sr.enchanting.EnchantingMod;
import sr.enchanting.block.FrostBasaltBlock;

public class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks(EnchantingMod.MODID);

    public static final DeferredBlock<FrostBasaltBlock> FROST_BASALT = BLOCKS.register(
            "frost_basalt",
            () -> new FrostBasaltBlock(
                    BlockBehaviour.Properties.of()
                            .mapColor(MapColor.COLOR_GRAY)
                            .strength(1.25f, 4.2f)
                            .sound(SoundType.BASALT)
                            .randomTicks()
            )
    );
}
