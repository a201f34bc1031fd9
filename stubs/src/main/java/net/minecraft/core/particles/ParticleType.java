// Host stand-in.
package net.minecraft.core.particles;

/**
 * This stub lets a particle type serve as its own options, which in the game only
 * SimpleParticleType does.
 */
public record ParticleType<T extends ParticleOptions>(String name) implements ParticleOptions {
}
