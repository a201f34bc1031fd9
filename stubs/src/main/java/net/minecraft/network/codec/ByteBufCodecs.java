// Host stand-in.
package net.minecraft.network.codec;

import net.minecraft.network.RegistryFriendlyByteBuf;

public final class ByteBufCodecs {
    /** Written whole, not in the game's variable length. */
    public static final StreamCodec<RegistryFriendlyByteBuf, Long> VAR_LONG = StreamCodec.of(RegistryFriendlyByteBuf::writeLong, RegistryFriendlyByteBuf::readLong);
}
