package com.solvobex.parry;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Beneficial effect whose absorption and knockback resistance modifiers are added in ModContent.
 */
public final class IronBodySpiritfallEffect extends MobEffect {
    public IronBodySpiritfallEffect() {
        // The second argument is the effect colour as 0xRRGGBB.
        super(MobEffectCategory.BENEFICIAL, 0xB8B8C8);
    }
}
