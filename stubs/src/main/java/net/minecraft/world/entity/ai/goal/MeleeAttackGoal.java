// Host stand-in.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.*;

public class MeleeAttackGoal extends Goal {
    protected PathfinderMob mob;
    private final double speedModifier;
    private int ticksUntilNextAttack;
    private int attackInterval = 20;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
    }

    @Override
    public void tick() {
        LivingEntity target = mob.getTarget();
        if (target != null) {
            mob.getNavigation().moveTo(target, speedModifier);
            ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
            checkAndPerformAttack(target);
        }
    }

    protected void checkAndPerformAttack(LivingEntity target) {
        // No reach or sight check happens in this stub, while the game attacks only within melee
        // range.
        if (ticksUntilNextAttack <= 0) {
            ticksUntilNextAttack = attackInterval;
            mob.doHurtTarget(target);
        }
    }
}
