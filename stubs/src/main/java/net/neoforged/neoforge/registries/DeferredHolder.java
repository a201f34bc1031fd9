// Host stand-in.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.*;
import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;

    public DeferredHolder(ResourceKey<R> key) { this.key = key; }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Looked up anew each call; NeoForge caches the bound holder.
        return (T) RegistryAccess.BUILTIN.<R>registryOrThrow(ResourceKey.createRegistryKey(key.registry())).getHolderOrThrow(key).value();
    }

    @Override public R value() { return get(); }

    @Override public boolean is(ResourceKey<R> other) { return key.equals(other); }
}
