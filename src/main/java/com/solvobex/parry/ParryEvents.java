/*
 * Turns a shield raised within the last five ticks into a perfect parry against direct melee hits
 * on players. onShieldBlock gives ordinary blocks a shield cooldown scaled by the blocked damage.
 * For a parry it forces the block and adds posture to the attacker: a posture break hands the
 * attacker to TrueStaggerManager, and otherwise the attacker is attack-locked and slowed. It then
 * hits the attacker back with parry-typed damage scaled from the blocked amount and knocks one
 * side away. onUseItemTick drops a shield whose item is on cooldown, and onIncomingDamage voids
 * most damage from truly staggered attackers.
 */
package com.solvobex.parry;

import java.util.OptionalInt;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent;

import org.joml.Vector3f;

public final class ParryEvents {
    /**
     * Parry window in ticks of shield use, inclusive; tick 0 never counts.
     */
    private static final int PERFECT_PARRY_WINDOW_TICKS = 5;
    /**
     * Multipliers on the blocked damage that is returned to the attacker: players take 0.15, mobs
     * take 0.5, or 2.5 when their posture breaks.
     */
    private static final float PLAYER_PERFECT_PARRY_DAMAGE_SCALE = 0.15F;
    private static final float MOB_PERFECT_PARRY_DAMAGE_SCALE = 0.5F;
    private static final float MOB_POSTURE_BREAK_DAMAGE_SCALE = 2.5F;
    /**
     * The comparison with maximum health is strictly greater, so a mob with exactly 250 maximum
     * health is still pushed back.
     */
    private static final float HIGH_HEALTH_KNOCKBACK_REDIRECT_THRESHOLD = 250.0F;
    private static final DustParticleOptions WHITE_POSTURE_BREAK_DUST = new DustParticleOptions(
            new Vector3f(1.0F, 1.0F, 1.0F),
            1.8F
    );

    private ParryEvents() {
    }

    /**
     * Runs on shield block checks; because an ordinary block returns early, a parry is only
     * considered when the standard block did not happen.
     */
    public static void onShieldBlock(LivingShieldBlockEvent event) {
        LivingEntity defender = event.getEntity();
        float blockedDamage = event.getBlockedDamage();

        // An ordinary block puts the shield on a cooldown scaled by the blocked damage
        if (event.getOriginalBlock()) {
            // Example: 7 blocked damage gives ceil(14) = 14 cooldown ticks, and zero damage still
            // gets 1 tick through applyShieldCooldown.
            applyShieldCooldown(defender, Mth.ceil(blockedDamage * 2.0F));
            return;
        }

        if (isPerfectParry(defender, event.getDamageSource())) {
            // Forcing the block makes the hit count as blocked, while the shield takes just 1
            // damage and only a 1-tick cooldown.
            event.setBlocked(true);
            event.setShieldDamage(1.0F);
            applyShieldCooldown(defender, 1);
            // Stagger runs first because its result picks the damage scale, drops the Yaksha
            // multiplier and replaces the normal parry sounds with the break effects.
            boolean postureBroken = applyPerfectParryStagger(defender, event.getDamageSource());
            ParryAdvancements.awardPerfectParry(defender);
            if (postureBroken) {
                ParryAdvancements.awardPostureBreak(defender);
            }
            punishAttacker(defender, event.getDamageSource(), blockedDamage, postureBroken);
            applyPerfectParryKnockback(defender, event.getDamageSource());
            if (!postureBroken) {
                playPerfectParryEffects(defender, event.getDamageSource());
            }
        }
    }

    /**
     * Only players are checked: any shield-capable item whose item type is on cooldown has this
     * use tick cancelled and its use stopped, so it cannot be held up through the cooldown.
     */
    public static void onUseItemTick(LivingEntityUseItemEvent.Tick event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }

        ItemStack stack = event.getItem();
        if (stack.canPerformAction(ItemAbilities.SHIELD_BLOCK)
                && player.getCooldowns().isOnCooldown(stack.getItem())) {
            event.setCanceled(true);
            player.stopUsingItem();
        }
    }

    /**
     * Fires for damage to any living entity; only the attacker's stagger state matters here.
     */
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        var source = event.getSource();
        Entity attacker = source.getEntity();
        // Truly staggered attackers cannot deal direct damage
        if (attacker instanceof LivingEntity livingAttacker
                && TrueStaggerManager.isTrueStaggered(livingAttacker)
                && !source.is(ParryDamageTypes.PERFECT_PARRY)
                && !source.is(DamageTypeTags.IS_PROJECTILE)
                && !source.is(DamageTypeTags.IS_EXPLOSION)) {
            event.setCanceled(true);
        }
    }

    /**
     * Requires a player defender, a direct melee hit that is not itself parry damage, and a
     * shield-capable item in use. Example: a hit 3 ticks after raising the shield is a parry,
     * while a hit at 6 ticks or at tick 0 is not.
     */
    private static boolean isPerfectParry(LivingEntity defender, DamageSource source) {
        if (!(defender instanceof Player)
                || !isDirectMelee(source)
                || source.is(ParryDamageTypes.PERFECT_PARRY)) {
            return false;
        }

        ItemStack stack = defender.getUseItem();
        if (stack.isEmpty() || !stack.canPerformAction(ItemAbilities.SHIELD_BLOCK)) {
            return false;
        }

        int ticksUsingItem = defender.getTicksUsingItem();
        return defender.isUsingItem() && ticksUsingItem > 0 && ticksUsingItem <= PERFECT_PARRY_WINDOW_TICKS;
    }

    /**
     * Cooldowns are kept per item type, so every stack of that shield item shares the cooldown;
     * nothing happens for non-players or when no item is in use. The cooldown is never less than 1
     * tick.
     */
    private static void applyShieldCooldown(LivingEntity defender, int ticks) {
        if (defender instanceof Player player) {
            ItemStack stack = defender.getUseItem();
            if (!stack.isEmpty()) {
                player.getCooldowns().addCooldown(stack.getItem(), Math.max(1, ticks));
                ShieldUseManager.markStopAfterShieldDamage(player);
            }
        }
    }

    /**
     * Returns true only when posture breaks. Player attackers never build posture, so they always
     * take the lock-and-slow path.
     */
    private static boolean applyPerfectParryStagger(LivingEntity defender, DamageSource source) {
        Entity attacker = source.getEntity();
        if (!(attacker instanceof LivingEntity livingAttacker) || !isDirectMelee(source)) {
            return false;
        }

        OptionalInt trueStaggerTicks = PostureManager.addPerfectParryPosture(
                livingAttacker,
                getPerfectParryPostureBonus(defender),
                defender.hasEffect(ModContent.BELL_DEMON)
        );
        // A posture break replaces the lock and slowness with a true stagger that lasts the ticks
        // PostureManager computed.
        if (trueStaggerTicks.isPresent()) {
            TrueStaggerManager.apply(livingAttacker, trueStaggerTicks.getAsInt());
            playPostureBreakEffects(defender, livingAttacker);
            return true;
        }

        AttackLockManager.lock(livingAttacker, AttackLockManager.PERFECT_PARRY_LOCK_TICKS);
        int slowdownAmplifier = livingAttacker instanceof Player ? 0 : 4;
        livingAttacker.addEffect(new MobEffectInstance(
                MobEffects.MOVEMENT_SLOWDOWN,
                AttackLockManager.PERFECT_PARRY_LOCK_TICKS,
                slowdownAmplifier,
                false,
                false,
                false
        ));
        if (livingAttacker instanceof Mob mob) {
            // Stopping navigation clears the mob's current path while it is locked.
            mob.getNavigation().stop();
        }
        return false;
    }

    /**
     * Runs on the server only; the sound excludes no player, and both particle bursts center at
     * 65% of the target's height.
     */
    private static void playPostureBreakEffects(LivingEntity defender, LivingEntity target) {
        if (!(defender.level() instanceof ServerLevel level)) {
            return;
        }

        double x = target.getX();
        double y = target.getY(0.65);
        double z = target.getZ();
        level.playSound(
                null,
                target.blockPosition(),
                ModContent.POSTURE_BREAK_RESONANCE.get(),
                SoundSource.PLAYERS,
                1.0F,
                1.0F
        );
        level.sendParticles(ParticleTypes.FIREWORK, x, y, z, 90, 0.8, 0.7, 0.8, 0.22);
        level.sendParticles(WHITE_POSTURE_BREAK_DUST, x, y, z, 70, 0.75, 0.55, 0.75, 0.08);
    }

    /**
     * Damage is the blocked amount times the scale and the Yaksha multiplier, dealt with the
     * defender as the source entity. Example: 8 blocked damage from a Yaksha level 2 defender
     * gives 8 × 0.5 × 2 = 8 to a mob, 8 × 2.5 = 20 on a posture break, and 8 × 0.15 × 2 = 2.4 to a
     * player.
     */
    private static void punishAttacker(LivingEntity defender, DamageSource source, float blockedDamage, boolean postureBroken) {
        Entity attacker = source.getEntity();
        if (!(attacker instanceof LivingEntity livingAttacker)
                || !(defender.level() instanceof ServerLevel level)) {
            return;
        }

        Holder<DamageType> damageType = level.registryAccess()
                .registryOrThrow(Registries.DAMAGE_TYPE)
                .getHolderOrThrow(ParryDamageTypes.PERFECT_PARRY);
        DamageSource parryDamage = new DamageSource(damageType, defender);
        float damage = blockedDamage
                * getParryDamageScale(livingAttacker, postureBroken)
                * getYakshaDamageMultiplier(defender, postureBroken);

        // Health plus absorption is sampled so that a hurt() call which succeeds without lowering
        // either value still counts as having had no effect.
        float healthBefore = livingAttacker.getHealth() + livingAttacker.getAbsorptionAmount();
        boolean hurt = livingAttacker.hurt(parryDamage, damage);
        // Fall back to applying the damage directly when hurt() had no effect
        if (!hurt || livingAttacker.getHealth() + livingAttacker.getAbsorptionAmount() >= healthBefore) {
            // Any drop at all, even one smaller than the intended damage, skips this fallback.
            forceTrueDamage(livingAttacker, parryDamage, damage);
        }
    }

    private static float getParryDamageScale(LivingEntity target, boolean postureBroken) {
        if (target instanceof Player) {
            return PLAYER_PERFECT_PARRY_DAMAGE_SCALE;
        }

        return postureBroken ? MOB_POSTURE_BREAK_DAMAGE_SCALE : MOB_PERFECT_PARRY_DAMAGE_SCALE;
    }

    private static float getYakshaDamageMultiplier(LivingEntity defender, boolean postureBroken) {
        if (postureBroken) {
            return 1.0F;
        }

        return switch (getYakshaLevel(defender)) {
            case 1 -> 1.5F;
            case 2 -> 2.0F;
            default -> 1.0F;
        };
    }

    /**
     * Example: Yaksha level 2 plus Divine Confetti gives 6 + 4 = 10, so PostureManager adds 20
     * posture for that parry.
     */
    private static int getPerfectParryPostureBonus(LivingEntity defender) {
        int bonus = switch (getYakshaLevel(defender)) {
            case 1 -> 3;
            case 2 -> 6;
            default -> 0;
        };

        if (defender.hasEffect(ModContent.DIVINE_CONFETTI)) {
            bonus += 4;
        }

        return bonus;
    }

    /**
     * Amplifier 0 maps to level 1 and any higher amplifier to level 2; no effect gives 0.
     */
    private static int getYakshaLevel(LivingEntity entity) {
        MobEffectInstance effect = entity.getEffect(ModContent.YAKSHA_SLAUGHTER);
        if (effect == null) {
            return 0;
        }

        return Math.min(effect.getAmplifier() + 1, 2);
    }

    /**
     * Subtracts straight from health, skipping absorption and any damage reduction, while
     * reproducing the side effects of being hurt: kill credit, a combat log entry for death
     * messages, the hurt flash and timer, a damage event sent to clients, and death at zero
     * health.
     */
    private static void forceTrueDamage(LivingEntity target, DamageSource source, float damage) {
        if (target.isDeadOrDying() || damage <= 0.0F) {
            return;
        }

        Entity attacker = source.getEntity();
        if (attacker instanceof Player player) {
            target.setLastHurtByPlayer(player);
        }
        if (attacker instanceof LivingEntity livingAttacker) {
            target.setLastHurtByMob(livingAttacker);
        }

        target.getCombatTracker().recordDamage(source, damage);
        target.setHealth(Math.max(0.0F, target.getHealth() - damage));
        // Zero invulnerability leaves the target open to the next hit at once.
        target.invulnerableTime = 0;
        target.hurtDuration = 10;
        target.hurtTime = target.hurtDuration;
        target.level().broadcastDamageEvent(target, source);
        target.gameEvent(GameEvent.ENTITY_DAMAGE);

        if (target.getHealth() <= 0.0F) {
            target.die(source);
        }
    }

    private static void applyPerfectParryKnockback(LivingEntity defender, DamageSource source) {
        Entity attacker = source.getEntity();
        if (!(attacker instanceof LivingEntity livingAttacker)) {
            return;
        }

        // Very sturdy mobs push the defender back instead of being pushed
        if (!(livingAttacker instanceof Player)
                && livingAttacker.getMaxHealth() > HIGH_HEALTH_KNOCKBACK_REDIRECT_THRESHOLD) {
            applyForcedKnockback(defender, livingAttacker);
        } else {
            applyForcedKnockback(livingAttacker, defender);
        }
    }

    /**
     * Pushes the target away from the origin horizontally, keeping 35% of its current horizontal
     * speed and adding 0.575 along the push, with upward speed of at least 0.19. Example: a still
     * target one block east of the origin gets a velocity of (0.575, 0.19, 0).
     */
    private static void applyForcedKnockback(LivingEntity target, LivingEntity origin) {
        Vec3 direction = target.position().subtract(origin.position());
        // When the two nearly overlap there is no usable direction, so the target is pushed
        // opposite to where the origin is looking.
        if (direction.horizontalDistanceSqr() < 1.0E-5) {
            direction = origin.getLookAngle().scale(-1.0);
        }

        Vec3 horizontal = new Vec3(direction.x, 0.0, direction.z).normalize();
        Vec3 current = target.getDeltaMovement();
        target.setDeltaMovement(
                current.x * 0.35 + horizontal.x * 0.575,
                Math.max(current.y, 0.19),
                current.z * 0.35 + horizontal.z * 0.575
        );
        // Marking impulse and hurt makes the new velocity get sent to clients.
        target.hasImpulse = true;
        target.hurtMarked = true;
    }

    /**
     * Each roll of five picks one sound set with equal chance, and the last one plays both anvil
     * sounds together; crit particles appear at the attacker, or at the defender when there is no
     * attacker.
     */
    private static void playPerfectParryEffects(LivingEntity defender, DamageSource source) {
        if (!(defender.level() instanceof ServerLevel level)) {
            return;
        }

        Entity attacker = source.getEntity();
        double x = attacker == null ? defender.getX() : attacker.getX();
        double y = attacker == null ? defender.getY(0.6) : attacker.getY(0.6);
        double z = attacker == null ? defender.getZ() : attacker.getZ();

        switch (level.random.nextInt(5)) {
            case 0 -> level.playSound(null, defender.blockPosition(), SoundEvents.ANVIL_LAND, SoundSource.PLAYERS, 0.9F, 1.6F);
            case 1 -> level.playSound(null, defender.blockPosition(), SoundEvents.ANVIL_PLACE, SoundSource.PLAYERS, 0.7F, 1.35F);
            case 2 -> level.playSound(
                    null,
                    defender.blockPosition(),
                    ModContent.PERFECT_PARRY_1.get(),
                    SoundSource.PLAYERS,
                    1.0F,
                    1.0F
            );
            case 3 -> level.playSound(
                    null,
                    defender.blockPosition(),
                    ModContent.PERFECT_PARRY_2.get(),
                    SoundSource.PLAYERS,
                    1.0F,
                    1.0F
            );
            default -> {
                level.playSound(null, defender.blockPosition(), SoundEvents.ANVIL_LAND, SoundSource.PLAYERS, 0.9F, 1.6F);
                level.playSound(null, defender.blockPosition(), SoundEvents.ANVIL_PLACE, SoundSource.PLAYERS, 0.7F, 1.35F);
            }
        }
        level.sendParticles(ParticleTypes.CRIT, x, y, z, 16, 0.35, 0.35, 0.35, 0.18);
    }

    /**
     * Only living attackers using mob, mob no-aggro, player or sting damage count; every other
     * damage type, and parry damage, is excluded.
     */
    private static boolean isDirectMelee(DamageSource source) {
        Entity attacker = source.getEntity();
        return attacker instanceof LivingEntity
                && !source.is(ParryDamageTypes.PERFECT_PARRY)
                && (source.is(DamageTypes.MOB_ATTACK)
                || source.is(DamageTypes.MOB_ATTACK_NO_AGGRO)
                || source.is(DamageTypes.PLAYER_ATTACK)
                || source.is(DamageTypes.STING));
    }
}
