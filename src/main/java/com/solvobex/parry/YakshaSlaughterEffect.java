/*
 * A beneficial status effect with a fixed colour and no behaviour of its own beyond the base
 * class.
 */
package com.solvobex.parry;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public final class YakshaSlaughterEffect extends MobEffect {
    public YakshaSlaughterEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xFF1F1F);
    }
}
