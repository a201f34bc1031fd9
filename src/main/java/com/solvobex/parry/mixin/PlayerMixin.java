/*
 * Hooks the player class twice. Melee attacks are cancelled while AttackLockManager reports the
 * player as locked, and each player tick first lets ShieldUseManager stop item use once its
 * scheduled time arrives.
 */
package com.solvobex.parry.mixin;

import com.solvobex.parry.AttackLockManager;
import com.solvobex.parry.ShieldUseManager;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerMixin {
    @Inject(method = "attack", at = @At("HEAD"), cancellable = true)
    private void parry$cancelLockedAttack(Entity target, CallbackInfo ci) {
        if (AttackLockManager.isLockedPlayer((Player) (Object) this)) {
            ci.cancel();
        }
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void parry$stopUsingShieldAfterVanillaDurability(CallbackInfo ci) {
        ShieldUseManager.tick((Player) (Object) this);
    }
}
