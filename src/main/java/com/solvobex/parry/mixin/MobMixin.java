/*
 * While TrueStaggerManager reports a mob as truly staggered, three hooks keep it still and
 * harmless. aiStep clears navigation and velocity, serverAiStep is skipped so its AI goals do not
 * run, and doHurtTarget returns false without dealing damage.
 */
package com.solvobex.parry.mixin;

import com.solvobex.parry.TrueStaggerManager;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Mob.class)
public abstract class MobMixin {
    @Inject(method = "aiStep", at = @At("HEAD"))
    private void parry$freezeMovementWhileTrueStaggered(CallbackInfo ci) {
        Mob mob = (Mob) (Object) this;
        if (TrueStaggerManager.isTrueStaggered(mob)) {
            mob.getNavigation().stop();
            mob.setDeltaMovement(Vec3.ZERO);
            // Flagging hasImpulse and hurtMarked sends the zeroed velocity to clients so they stop
            // showing the old motion.
            mob.hasImpulse = true;
            mob.hurtMarked = true;
        }
    }

    @Inject(method = "serverAiStep", at = @At("HEAD"), cancellable = true)
    private void parry$pauseAiWhileTrueStaggered(CallbackInfo ci) {
        Mob mob = (Mob) (Object) this;
        if (TrueStaggerManager.isTrueStaggered(mob)) {
            mob.getNavigation().stop();
            mob.setDeltaMovement(Vec3.ZERO);
            ci.cancel();
        }
    }

    @Inject(method = "doHurtTarget", at = @At("HEAD"), cancellable = true)
    private void parry$cancelTrueStaggeredAttack(Entity target, CallbackInfoReturnable<Boolean> cir) {
        if (TrueStaggerManager.isTrueStaggered((Mob) (Object) this)) {
            // Setting a return value cancels the method, so the vanilla damage and knockback code
            // never runs.
            cir.setReturnValue(false);
        }
    }
}
