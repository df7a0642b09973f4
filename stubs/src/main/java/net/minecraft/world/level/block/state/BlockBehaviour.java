/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    final boolean isRandomlyTicking;

    protected BlockBehaviour(Properties properties) {
        this.isRandomlyTicking = properties.isRandomlyTicking;
    }

    /** Called on random ticks of blocks whose properties ask for them. */
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    /** Map color, strength and sound only matter to rendering and mining, which the stand-in does not do. */
    public static class Properties {
        private boolean isRandomlyTicking;

        public static Properties of() {
            return new Properties();
        }

        public Properties mapColor(MapColor mapColor) { return this; }
        public Properties strength(float destroyTime, float explosionResistance) { return this; }
        public Properties sound(SoundType soundType) { return this; }

        public Properties randomTicks() {
            this.isRandomlyTicking = true;
            return this;
        }
    }
}
