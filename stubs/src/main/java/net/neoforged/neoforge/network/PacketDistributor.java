// Host stand-in.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** To the host's one client, through the codec. */
public final class PacketDistributor {
    @SuppressWarnings("unchecked")
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        var registration = (PayloadRegistrar.Registration<CustomPacketPayload>) PayloadRegistrar.TO_CLIENT.get(payload.type());
        if (registration == null) { throw new IllegalStateException("Payload type not registered to the client: " + payload.type().id()); }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        registration.codec().encode(buffer, payload);
        // Player ignored: payload is decoded and handled at once, enqueued work running
        // immediately on this thread.
        registration.handler().handle(registration.codec().decode(buffer), task -> {
            task.run();
            return CompletableFuture.completedFuture(null);
        });
    }
}
