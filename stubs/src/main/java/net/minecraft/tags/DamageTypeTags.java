// Host stand-in.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.damagesource.*;

/**
 * Each tag holds a single type in this stub, while the game's tags list several.
 */
public final class DamageTypeTags {
    public static final TagKey<DamageType> IS_PROJECTILE = new TagKey<>(Set.of(DamageTypes.ARROW));
    public static final TagKey<DamageType> IS_EXPLOSION = new TagKey<>(Set.of(DamageTypes.EXPLOSION));
}
