/*
 * Registers the mod's payloads under protocol version "1". The attack-lock payload goes from
 * server to client only, is decoded with its stream codec and is handled by
 * AttackLockPayload.handle.
 */
package com.solvobex.parry.network;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ParryNetwork {
    private ParryNetwork() {
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("parry").versioned("1");
        registrar.playToClient(AttackLockPayload.TYPE, AttackLockPayload.STREAM_CODEC, AttackLockPayload::handle);
    }
}
