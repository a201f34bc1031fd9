// Host stand-in.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceKey;

/** Holds its members itself, in place of the game's tag data. */
public record TagKey<T>(Set<ResourceKey<T>> values) {
}
