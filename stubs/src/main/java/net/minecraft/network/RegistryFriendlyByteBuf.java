/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.network;

import java.nio.ByteBuffer;

import net.minecraft.core.BlockPos;

/** The bytes of a packet, such as the extra data sent with an opened menu. */
public class RegistryFriendlyByteBuf {
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);
    private int readerIndex;

    public RegistryFriendlyByteBuf writeBlockPos(BlockPos pos) {
        // Writes 12 bytes; the game writes one packed long.
        bytes.putInt(pos.getX()).putInt(pos.getY()).putInt(pos.getZ());
        return this;
    }

    public BlockPos readBlockPos() {
        BlockPos pos = new BlockPos(bytes.getInt(readerIndex), bytes.getInt(readerIndex + 4), bytes.getInt(readerIndex + 8));
        readerIndex += 12;
        return pos;
    }
}
