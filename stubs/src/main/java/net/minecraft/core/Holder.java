// Host stand-in.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();

    default boolean is(ResourceKey<T> key) { return false; }

    /**
     * Membership comes from the tag, not holder-bound tags.
     */
    default boolean is(TagKey<T> tag) { return tag.values().stream().anyMatch(this::is); }

    static <T> Holder<T> direct(T value) { return () -> value; }

    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
        @Override public boolean is(ResourceKey<T> other) { return key.equals(other); }
    }
}
