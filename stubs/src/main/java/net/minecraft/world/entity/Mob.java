// Host stand-in.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final List<Goal> goals = new ArrayList<>();
    private final PathNavigation navigation = new PathNavigation(this);
    private LivingEntity target;

    protected Mob(Level level) { super(level); }

    @Override
    public void tick() {
        super.tick();
        aiStep();
    }

    public void aiStep() {
        serverAiStep();
        // Moves by the full delta each tick in this stub, with none of the collision, gravity or
        // friction the game applies.
        setPos(getX() + getDeltaMovement().x, getY() + getDeltaMovement().y, getZ() + getDeltaMovement().z);
    }

    protected void serverAiStep() {
        goals.forEach(Goal::tick);
        navigation.tick();
    }

    public boolean doHurtTarget(Entity target) {
        return target instanceof LivingEntity living
                && living.hurt(level().damageSource(DamageTypes.MOB_ATTACK, this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    public PathNavigation getNavigation() { return navigation; }

    public LivingEntity getTarget() { return target; }

    public void setTarget(LivingEntity target) { this.target = target; }
}
