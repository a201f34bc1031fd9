// Host stand-in.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class RegistryFriendlyByteBuf {
    /**
     * Fixed at 1024 bytes here; the game's buffers grow as they are written.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);
    private int readIndex;

    public void writeLong(long value) { bytes.putLong(value); }

    public long readLong() {
        readIndex += Long.BYTES;
        return bytes.getLong(readIndex - Long.BYTES);
    }
}
