// Host stand-in.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceKey;

public record TagKey<T>(Set<ResourceKey<T>> values) {
}
