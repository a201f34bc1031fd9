/*
 * Carries the game time at which the local player's attack lock ends, sent from server to client.
 * The codec writes one variable-length long, and handle stores it in ClientAttackLockManager.
 */
package com.solvobex.parry.network;

import com.solvobex.parry.ModContent;
import com.solvobex.parry.client.ClientAttackLockManager;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record AttackLockPayload(long lockUntil) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<AttackLockPayload> TYPE = new CustomPacketPayload.Type<>(ModContent.id("attack_lock"));

    /**
     * The single field is encoded as a VarLong and rebuilt through the record constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, AttackLockPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_LONG,
            AttackLockPayload::lockUntil,
            AttackLockPayload::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(AttackLockPayload payload, IPayloadContext context) {
        // enqueueWork moves the write onto the main client thread, where the lock is read during
        // ticks, rather than running it on the network thread.
        context.enqueueWork(() -> ClientAttackLockManager.setLockUntil(payload.lockUntil()));
    }
}
