// Host stand-in.
package net.minecraft.core;

import com.google.gson.JsonObject;

import java.util.*;
import java.util.function.Function;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public final class RegistryAccess {
    public static final RegistryAccess BUILTIN = new RegistryAccess();
    private static final Map<ResourceKey<?>, Function<JsonObject, ?>> DATA = Map.of(Registries.DAMAGE_TYPE, DamageType.DIRECT_CODEC);

    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        // Any key gets a new registry here on first request, while the game's registryOrThrow
        // throws for a missing one.
        return (Registry<E>) registries.computeIfAbsent(key, k -> new Registry((ResourceKey) k, DATA.get(k)));
    }
}
