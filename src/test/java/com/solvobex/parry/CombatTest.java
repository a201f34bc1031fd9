/*
 * Each test runs on HostTest's fresh server level and defender and drives combat through real
 * hits, level ticks and shield raises, then asserts health, cooldowns, effects, sounds, particles
 * and advancements. Two helpers turn a setup into numbers. punishment spawns a new target, applies
 * its effects, raises its shield for a given number of ticks, lets the attacker hit, asserts the
 * knockback direction and returns the attacker's health loss. breakOf posts shield-block events
 * straight to the event bus until the mob is truly staggered, then ticks the level until the
 * stagger ends, and returns both counts.
 */
package com.solvobex.parry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent;

import org.junit.jupiter.api.Test;

/** Blocks, perfect parries, posture breaks and attack locks on the server. */
class CombatTest extends HostTest {
    @Test
    void ordinaryBlockPutsTheShieldOnCooldownAndLowersIt() {
        // Six ticks of use is past the parry window, so this hit is an ordinary block: no damage,
        // a 7-tick cooldown, and the shield down a tick later; raising it again during the
        // cooldown leaves it down.
        PathfinderMob mob = mob(20.0, 3.5);
        raise(defender, 6);
        mob.doHurtTarget(defender);
        assertEquals(20.0F, defender.getHealth());
        assertEquals(7, defender.getCooldowns().remaining.get(SHIELD.getItem()));
        tick(1);
        assertFalse(defender.isUsingItem());
        raise(defender, 1);
        assertFalse(defender.isUsingItem());
    }

    @Test
    void perfectParryBlocksLocksAndPunishesTheAttacker() {
        PathfinderMob mob = mob(20.0, 4.0);
        mob.getNavigation().moveTo(defender, 1.0);
        raise(defender, 2);
        mob.doHurtTarget(defender);
        assertEquals(20.0F, defender.getHealth());
        assertEquals(1, defender.getCooldowns().remaining.get(SHIELD.getItem()));
        assertEquals(18.0F, mob.getHealth());
        assertEquals(defender, mob.getLastHurtByMob());
        assertTrue(AttackLockManager.isLocked(mob));
        assertEquals(4, mob.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
        assertTrue(mob.getNavigation().isDone());
        assertTrue(mob.getDeltaMovement().z > 0.0);
        assertFalse(level.sounds.isEmpty());
        assertEquals(List.of(ParticleTypes.CRIT), level.particles);
        assertEquals(Set.of(ModContent.id("perfect_parry")), defender.getAdvancements().done);
        // With the cooldown cleared, the shield must still be down a tick later, so lowering after
        // a parry does not rest on the cooldown alone.
        defender.getCooldowns().remaining.clear();
        tick(1);
        assertFalse(defender.isUsingItem());
    }

    @Test
    void onlyDirectMeleeHitsInUseTicksOneToFourAreParriedBeforeTheGameBlocks() {
        // Use ticks 0 and 5 lie outside the window and cost the attacker nothing; 1 and 4 are its
        // edges and cost 2.0 each.
        assertEquals(List.of(0.0F, 2.0F, 2.0F, 0.0F), List.of(punishment(mob(20.0, 4.0), 0), punishment(mob(20.0, 4.0), 1),
                punishment(mob(20.0, 4.0), 4), punishment(mob(20.0, 4.0), 5)));
        raise(defender, 2);
        // An arrow-typed source from the same mob is expected to land in full, taking the defender
        // from 20 to 16, even with the shield up 2 ticks.
        defender.hurt(level.damageSource(DamageTypes.ARROW, mob(20.0, 4.0)), 4.0F);
        assertEquals(16.0F, defender.getHealth());
    }

    @Test
    void punishmentAndKnockbackFollowTheAttackerAndYakshaLevel() {
        // Yaksha Slaughter on the defender raises the punishment from 2.0 to 3.0 at level 0 and to
        // 4.0 at level 1, and level 5 still gives 4.0.
        assertEquals(3.0F, punishment(mob(20.0, 4.0), 2, new MobEffectInstance(ModContent.YAKSHA_SLAUGHTER, 100, 0)));
        assertEquals(4.0F, punishment(mob(20.0, 4.0), 2, new MobEffectInstance(ModContent.YAKSHA_SLAUGHTER, 100, 1)));
        assertEquals(4.0F, punishment(mob(20.0, 4.0), 2, new MobEffectInstance(ModContent.YAKSHA_SLAUGHTER, 100, 5)));
        ServerPlayer player = spawn(new ServerPlayer(level));
        player.baseValues.put(Attributes.ATTACK_DAMAGE, 4.0);
        // A player attacker with 4 attack damage loses only about 0.6 and gets Slowness amplifier
        // 0, where a mob gets amplifier 4.
        assertEquals(0.6F, punishment(player, 2), 1.0E-5F);
        assertEquals(0, player.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
        PathfinderMob invulnerable = mob(20.0, 4.0);
        // The punishment lands through 20 ticks of invulnerability but is fully soaked by 4
        // absorption.
        invulnerable.invulnerableTime = 20;
        assertEquals(2.0F, punishment(invulnerable, 2));
        PathfinderMob absorbing = mob(20.0, 4.0);
        absorbing.setAbsorptionAmount(4.0F);
        assertEquals(0.0F, punishment(absorbing, 2));
        // Max health 251 and 250 fall on either side of the threshold in punishment's knockback
        // assert, so only the first should push the defender toward negative z.
        punishment(mob(251.0, 4.0), 2);
        punishment(mob(250.0, 4.0), 2);
    }

    @Test
    void postureBreakTrulyStaggersTheAttacker() {
        // Four parries 10 ticks apart break a 40-health mob; the first three cost it 2.0 each and
        // the breaking one 10.0, leaving 24.
        PathfinderMob mob = mob(40.0, 4.0);
        for (int parry = 1; parry <= 4; parry++) {
            // These are cleared each round, so the sound and particle asserts see only the
            // breaking parry.
            level.sounds.clear();
            level.particles.clear();
            tick(10);
            raise(defender, 2);
            mob.doHurtTarget(defender);
        }
        assertTrue(TrueStaggerManager.isTrueStaggered(mob));
        assertEquals(40.0F - 3 * 2.0F - 10.0F, mob.getHealth());
        assertEquals(List.of(ModContent.POSTURE_BREAK_RESONANCE.get()), level.sounds);
        assertEquals(ParticleTypes.FIREWORK, level.particles.get(0));
        assertTrue(defender.getAdvancements().done.contains(ModContent.id("posture_break")));

        // While truly staggered the mob neither moves nor keeps its path, and its melee hits and
        // MOB_ATTACK damage fail, but arrow damage still lands; 20 ticks later the stagger is over
        // and its hit lands again.
        ServerPlayer target = spawn(new ServerPlayer(level));
        MeleeAttackGoal goal = new MeleeAttackGoal(mob, 1.0);
        mob.setTarget(target);
        mob.getNavigation().moveTo(target, 1.0);
        mob.setDeltaMovement(new Vec3(0.5, 0.0, 0.5));
        double z = mob.getZ();
        goal.tick();
        mob.aiStep();
        assertTrue(mob.getNavigation().isDone());
        assertEquals(z, mob.getZ());
        assertFalse(mob.doHurtTarget(target));
        assertFalse(target.hurt(level.damageSource(DamageTypes.MOB_ATTACK, mob), 4.0F));
        assertTrue(target.hurt(level.damageSource(DamageTypes.ARROW, mob), 4.0F));
        assertEquals(16.0F, target.getHealth());
        tick(20);
        assertFalse(TrueStaggerManager.isTrueStaggered(mob));
        assertTrue(mob.doHurtTarget(target));
    }

    @Test
    void maxPostureAndStaggerFollowHealthBellDemonAndTheDefendersEffects() {
        // Each pair is the parries needed to break posture, then the stagger ticks; a defender
        // effect can lower the count, for example from 4 to 3 at 39 health with Yaksha Slaughter.
        assertEquals(List.of(4, 20), breakOf(39.0));
        assertEquals(List.of(2, 20), breakOf(10.0));
        assertEquals(List.of(25, 75), breakOf(300.0));
        assertEquals(List.of(50, 90), breakOf(250.0, new MobEffectInstance(ModContent.BELL_DEMON, 9999, 0)));
        assertEquals(3, breakOf(39.0, new MobEffectInstance(ModContent.YAKSHA_SLAUGHTER, 9999, 0)).get(0));
        assertEquals(3, breakOf(46.0, new MobEffectInstance(ModContent.YAKSHA_SLAUGHTER, 9999, 1)).get(0));
        assertEquals(3, breakOf(42.0, new MobEffectInstance(ModContent.DIVINE_CONFETTI, 9999, 0)).get(0));
    }

    @Test
    void lockedMobWaitsAFullIntervalAndLockedPlayerCannotHit() {
        PathfinderMob mob = mob(20.0, 4.0);
        ServerPlayer player = spawn(new ServerPlayer(level));
        mob.setTarget(defender);
        mob.goals.add(new MeleeAttackGoal(mob, 1.0));
        AttackLockManager.lock(mob, AttackLockManager.PERFECT_PARRY_LOCK_TICKS);
        AttackLockManager.lock(player, AttackLockManager.PERFECT_PARRY_LOCK_TICKS);
        // The player's attack while locked must leave the mob at 20; the same attack after the
        // loop takes it to 19.
        player.attack(mob);
        assertEquals(20.0F, mob.getHealth());
        int ticks = 0;
        for (; defender.getHealth() == 20.0F; ticks++) {
            tick(1);
        }
        // locked through tick 14, then a full attack interval of 20 ticks
        assertEquals(14 + 20, ticks);
        player.attack(mob);
        assertEquals(19.0F, mob.getHealth());
    }

    /** Health the attacker loses when it hits a fresh defender whose shield is up useTicks; checks who is knocked back. */
    private float punishment(LivingEntity attacker, int useTicks, MobEffectInstance... defenderEffects) {
        ServerPlayer target = spawn(new ServerPlayer(level));
        List.of(defenderEffects).forEach(target::addEffect);
        raise(target, useTicks);
        float health = attacker.getHealth();
        if (attacker instanceof Mob mob) {
            mob.doHurtTarget(target);
        } else {
            ((Player) attacker).attack(target);
        }
        // Negative z velocity on the target marks knockback on the defender; it must happen
        // exactly when the attacker's max health is above 250.
        assertTrue(target.getDeltaMovement().z < 0.0 == attacker.getMaxHealth() > 250.0F);
        return health - attacker.getHealth();
    }

    private List<Integer> breakOf(double maxHealth, MobEffectInstance... defenderEffects) {
        ServerPlayer parrier = spawn(new ServerPlayer(level));
        List.of(defenderEffects).forEach(parrier::addEffect);
        parrier.startUsingItem(SHIELD);
        // One tick of use puts the shield inside the parry window before any block is posted.
        parrier.tick();
        PathfinderMob mob = mob(maxHealth, 1.0);
        int parries = 0;
        int ticks = 0;
        for (; !TrueStaggerManager.isTrueStaggered(mob); parries++) {
            // Each posted event counts as one parry of a 1-damage mob attack, with no hit and no
            // tick between parries.
            NeoForge.EVENT_BUS.post(new LivingShieldBlockEvent(parrier, level.damageSource(DamageTypes.MOB_ATTACK, mob), 1.0F, false));
        }
        for (; TrueStaggerManager.isTrueStaggered(mob); ticks++) {
            level.tick();
        }
        return List.of(parries, ticks);
    }
}
