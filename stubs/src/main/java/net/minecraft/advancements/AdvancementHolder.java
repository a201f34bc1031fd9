// Host stand-in.
package net.minecraft.advancements;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * The game's record wraps an Advancement, not criteria.
 */
public record AdvancementHolder(ResourceLocation id, List<String> criteria) {
}
