// Host stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    protected Player(Level level) {
        super(level);
        baseValues.put(Attributes.ATTACK_DAMAGE, 1.0);
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
    }

    public void attack(Entity target) {
        if (target instanceof LivingEntity living) {
            // No cooldown scaling, critical hits or knockback in this stub, unlike the game.
            living.hurt(level().damageSource(DamageTypes.PLAYER_ATTACK, this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
        }
    }

    public ItemCooldowns getCooldowns() { return cooldowns; }
}
