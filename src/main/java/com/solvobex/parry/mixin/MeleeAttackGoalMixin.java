/*
 * Stops a mob's melee goal from attacking while the mob is attack-locked or truly staggered, by
 * cancelling checkAndPerformAttack at its start.
 */
package com.solvobex.parry.mixin;

import com.solvobex.parry.AttackLockManager;
import com.solvobex.parry.TrueStaggerManager;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MeleeAttackGoal.class)
public abstract class MeleeAttackGoalMixin {
    @Shadow
    protected PathfinderMob mob;

    @Shadow
    private int ticksUntilNextAttack;

    @Shadow
    private int attackInterval;

    @Inject(method = "checkAndPerformAttack", at = @At("HEAD"), cancellable = true)
    private void parry$interruptLockedMeleeAttack(LivingEntity target, CallbackInfo ci) {
        if (AttackLockManager.isLocked(this.mob) || TrueStaggerManager.isTrueStaggered(this.mob)) {
            // Holding the cooldown at a full interval or more means the mob still counts down a
            // whole interval after the lock ends before it swings. max keeps any longer wait
            // already set.
            this.ticksUntilNextAttack = Math.max(this.ticksUntilNextAttack, this.attackInterval);
            ci.cancel();
        }
    }
}
