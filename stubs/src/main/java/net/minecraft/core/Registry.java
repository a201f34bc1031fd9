// Host stand-in.
package net.minecraft.core;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Function;

import net.minecraft.resources.*;

/** Entries registered at load; a data-driven registry reads a missing entry from data/ on the class path. */
public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Function<JsonObject, T> data;
    private final Map<ResourceLocation, Holder<T>> holders = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, Function<JsonObject, T> data) {
        this.key = key;
        this.data = data;
    }

    public Holder<T> register(ResourceLocation id, T value) {
        Holder<T> holder = new Holder.Reference<>(ResourceKey.create(key, id), value);
        holders.put(id, holder);
        return holder;
    }

    public Set<ResourceLocation> keySet() { return holders.keySet(); }

    public Holder<T> getHolderOrThrow(ResourceKey<T> id) {
        Holder<T> holder = holders.get(id.location());
        if (holder != null) { return holder; }
        JsonObject json = data == null ? null : readData(key.location().path(), id.location());
        if (json == null) { throw new IllegalStateException("Missing key in " + key.location() + ": " + id.location()); }
        // The game's registry throws here for any unknown key; this stub instead parses and
        // registers the entry on first request, so later lookups reuse it.
        return register(id.location(), data.apply(json));
    }

    public static JsonObject readData(String folder, ResourceLocation id) {
        String path = "data/" + id.namespace() + "/" + folder + "/" + id.path() + ".json";
        try (InputStream in = Registry.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
