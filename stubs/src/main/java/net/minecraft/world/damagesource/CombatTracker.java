// Host stand-in.
package net.minecraft.world.damagesource;

import java.util.*;

public class CombatTracker {
    public final List<DamageSource> entries = new ArrayList<>();

    /**
     * The amount is not kept here, unlike the game's combat entries.
     */
    public void recordDamage(DamageSource source, float damage) { entries.add(source); }
}
