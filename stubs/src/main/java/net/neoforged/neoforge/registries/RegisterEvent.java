// Host stand-in.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
    public <T> void register(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation name, Supplier<T> valueSupplier) {
        // Writes any registry; NeoForge's event targets one.
        RegistryAccess.BUILTIN.<T>registryOrThrow(registryKey).register(name, valueSupplier.get());
    }
}
