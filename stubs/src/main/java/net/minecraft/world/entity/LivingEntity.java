// Host stand-in.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    /** Attribute base values; an attribute not set here has its default. */
    public final Map<Holder<Attribute>, Double> baseValues = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final CombatTracker combatTracker = new CombatTracker();
    private float health;
    private float absorption;
    private ItemStack useItem = ItemStack.EMPTY;
    private int ticksUsingItem;
    private LivingEntity lastHurtByMob;
    public int hurtTime;
    public int hurtDuration;
    public boolean dead;

    protected LivingEntity(Level level) {
        super(level);
        health = getMaxHealth();
    }

    @Override
    public void tick() {
        super.tick();
        if (hurtTime > 0) { hurtTime--; }
        if (isUsingItem()) {
            ticksUsingItem++;
            if (NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Tick(this, useItem)).isCanceled()) { stopUsingItem(); }
        }
    }

    /** A raised shield blocks from its 5th use tick on. */
    public boolean hurt(DamageSource source, float amount) {
        // Any hit during the cooldown is refused in this stub, while the game still applies the
        // part of a stronger hit that exceeds the last one.
        if (isDeadOrDying() || invulnerableTime > 10
                || NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source)).isCanceled()) { return false; }
        if (amount > 0.0F) {
            boolean blocking = ticksUsingItem >= 5 && useItem.canPerformAction(ItemAbilities.SHIELD_BLOCK);
            LivingShieldBlockEvent block = NeoForge.EVENT_BUS.post(new LivingShieldBlockEvent(this, source, amount, blocking));
            if (block.getBlocked()) { amount -= block.getBlockedDamage(); }
        }
        invulnerableTime = 20;
        hurtDuration = 10;
        hurtTime = hurtDuration;
        if (source.getEntity() instanceof LivingEntity attacker) { setLastHurtByMob(attacker); }
        // No armor, resistance or enchantment reduction comes before absorption in this stub,
        // unlike the game.
        float absorbed = Math.max(0.0F, Math.min(amount, absorption));
        absorption -= absorbed;
        amount -= absorbed;
        if (amount > 0.0F) {
            combatTracker.recordDamage(source, amount);
            setHealth(getHealth() - amount);
            if (isDeadOrDying()) { die(source); }
        }
        return true;
    }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }

    public float getAbsorptionAmount() { return absorption; }

    /**
     * No clamping to 0 and max absorption happens in this stub, unlike the game.
     */
    public void setAbsorptionAmount(float absorption) { this.absorption = absorption; }

    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }

    public double getAttributeValue(Holder<Attribute> attribute) {
        double[] value = {baseValues.getOrDefault(attribute, attribute.value().defaultValue()), 1.0};
        for (MobEffectInstance effect : effects.values()) {
            effect.getEffect().value().createModifiers(effect.getAmplifier(), (target, modifier) -> {
                if (target == attribute && modifier.operation() == AttributeModifier.Operation.ADD_VALUE) {
                    value[0] += modifier.amount();
                } else if (target == attribute) {
                    value[1] *= 1.0 + modifier.amount();
                }
            });
        }
        return value[0] * value[1];
    }

    public boolean isDeadOrDying() { return health <= 0.0F; }

    public void die(DamageSource source) { dead = true; }

    public void setLastHurtByPlayer(Player player) { setLastHurtByMob(player); }

    public void setLastHurtByMob(LivingEntity entity) { lastHurtByMob = entity; }

    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }

    public CombatTracker getCombatTracker() { return combatTracker; }

    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect.value()); }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect.value()); }

    public boolean addEffect(MobEffectInstance instance) {
        // A new instance always replaces the old one in this stub, while the game merges the two
        // by amplifier and duration.
        effects.put(instance.getEffect().value(), instance);
        setHealth(health);
        return true;
    }

    public void startUsingItem(ItemStack stack) {
        useItem = stack;
        ticksUsingItem = 0;
    }

    public ItemStack getUseItem() { return useItem; }

    public boolean isUsingItem() { return !useItem.isEmpty(); }

    public int getTicksUsingItem() { return ticksUsingItem; }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        ticksUsingItem = 0;
    }

    public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }
}
