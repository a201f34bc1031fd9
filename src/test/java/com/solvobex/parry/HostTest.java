/*
 * Shared fixture for the server-side tests. The mod is loaded once per test class, while JUnit's
 * default per-method instances give each test its own server level and a defender player spawned
 * in it. Helpers spawn entities, build mobs with set health, damage and position, tick the level
 * and raise the shared shield.
 */
package com.solvobex.parry;

import com.solvobex.parry.client.DivineConfettiParticles;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;

abstract class HostTest {
    static final ItemStack SHIELD = new ItemStack(new ShieldItem(new Item.Properties()));
    final ServerLevel level = new ServerLevel(new MinecraftServer(), 1L);
    /**
     * Relies on level being initialised first, since field initialisers run in textual order.
     */
    final ServerPlayer defender = spawn(new ServerPlayer(level));

    @BeforeAll
    static void load() throws ReflectiveOperationException {
        ModLoader.load(ParryMod.class, DivineConfettiParticles.class);
    }

    <T extends LivingEntity> T spawn(T entity) {
        level.addFreshEntity(entity);
        return entity;
    }

    PathfinderMob mob(double maxHealth, double attackDamage) {
        PathfinderMob mob = spawn(new PathfinderMob(level));
        mob.baseValues.put(Attributes.MAX_HEALTH, maxHealth);
        mob.baseValues.put(Attributes.ATTACK_DAMAGE, attackDamage);
        mob.setHealth((float) maxHealth);
        mob.setPos(0.0, 0.0, 2.0);
        return mob;
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    /**
     * The shield has then been up for exactly that many level ticks when the caller's next hit
     * lands; CombatTest uses 2 for a parry and 6 for a plain block.
     */
    void raise(LivingEntity player, int ticks) {
        player.startUsingItem(SHIELD);
        tick(ticks);
    }
}
