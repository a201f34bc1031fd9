// Host stand-in: FML's loading of a mod.
package net.neoforged.fml;

import java.util.List;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/** FML's part of loading one mod on a client, once per run. */
public final class ModLoader {
    private static IEventBus modBus;

    public static synchronized void load(Class<?> modClass, Class<?>... subscribers) throws ReflectiveOperationException {
        if (modBus == null) {
            modBus = BusBuilder.builder().build();
            // Only a constructor taking just the mod bus works here; FML also accepts ModContainer
            // and Dist parameters.
            modClass.getConstructor(IEventBus.class).newInstance(modBus);
            modBus.post(new RegisterEvent());
            modBus.post(new RegisterPayloadHandlersEvent());
            for (Class<?> subscriber : subscribers) {
                if (List.of(subscriber.getAnnotation(EventBusSubscriber.class).value()).contains(Dist.CLIENT)) {
                    NeoForge.EVENT_BUS.register(subscriber);
                }
            }
        }
    }
}
