// Host stand-in.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class LivingShieldBlockEvent extends LivingEvent {
    private final DamageSource source;
    private final float blockedDamage;
    private final boolean originalBlock;
    private boolean blocked;

    public LivingShieldBlockEvent(LivingEntity blocker, DamageSource source, float blockedDamage, boolean originalBlock) {
        super(blocker);
        this.source = source;
        this.blockedDamage = blockedDamage;
        this.originalBlock = originalBlock;
        this.blocked = originalBlock;
    }

    public DamageSource getDamageSource() { return source; }

    public float getBlockedDamage() { return blockedDamage; }

    public boolean getOriginalBlock() { return originalBlock; }

    public boolean getBlocked() { return blocked; }

    public void setBlocked(boolean blocked) { this.blocked = blocked; }

    /** The host keeps no shield durability. */
    public void setShieldDamage(float shieldDamage) {
    }
}
