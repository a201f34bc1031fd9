// Host stand-in.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleType<ParticleOptions> FIREWORK = new ParticleType<>("firework");
    public static final ParticleType<ParticleOptions> CRIT = new ParticleType<>("crit");
    public static final ParticleType<ColorParticleOption> ENTITY_EFFECT = new ParticleType<>("entity_effect");
}
