// Host stand-in.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.Entity;

public abstract class Level {
    public final boolean isClientSide;
    public final RandomSource random;
    public final List<ParticleOptions> particles = new ArrayList<>();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;

    protected Level(boolean isClientSide, long seed) {
        this.isClientSide = isClientSide;
        this.random = RandomSource.create(seed);
    }

    /** One world tick: the clock moves on, then every entity ticks. */
    public void tick() {
        gameTime++;
        List.copyOf(entities).forEach(Entity::tick);
    }

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    public long getGameTime() { return gameTime; }

    public RegistryAccess registryAccess() { return RegistryAccess.BUILTIN; }

    public DamageSource damageSource(ResourceKey<DamageType> type, Entity entity) {
        return new DamageSource(registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(type), entity);
    }

    /**
     * Does nothing here; the game sends the damage to clients tracking the entity.
     */
    public void broadcastDamageEvent(Entity entity, DamageSource source) {
    }
}
