/*
 * Harmful effect with only a category and color; ParryEvents checks for it to double posture caps.
 */
package com.solvobex.parry;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public final class BellDemonEffect extends MobEffect {
    public BellDemonEffect() {
        super(MobEffectCategory.HARMFUL, 0x5A0008);
    }
}
