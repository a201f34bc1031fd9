/*
 * Beneficial effect with a color and entity-effect particles; ModContent attaches a flat attack
 * damage bonus to it, and ParryEvents adds posture gain to parries made under it.
 */
package com.solvobex.parry;

import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public final class DivineConfettiEffect extends MobEffect {
    public DivineConfettiEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x8F54FF, ColorParticleOption.create(ParticleTypes.ENTITY_EFFECT, 0));
    }
}
