/*
 * Key of the perfect-parry damage type; ParryEvents resolves it from the registry and checks for
 * it so that parry damage never triggers another parry.
 */
package com.solvobex.parry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public final class ParryDamageTypes {
    public static final ResourceKey<DamageType> PERFECT_PARRY = ResourceKey.create(
            Registries.DAMAGE_TYPE,
            ModContent.id("perfect_parry")
    );

    private ParryDamageTypes() {
    }
}
