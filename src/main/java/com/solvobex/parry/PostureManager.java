/*
 * Accumulates posture on non-player entities from perfect parries, held per UUID in a static map.
 * Each call adds at least ten posture. When the total reaches a cap derived from maximum health,
 * the entry is cleared and a stagger duration proportional to that cap is returned.
 */
package com.solvobex.parry;

import java.util.HashMap;
import java.util.Map;
import java.util.OptionalInt;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class PostureManager {
    public static final int MIN_MAX_POSTURE = 20;
    public static final int MAX_MAX_POSTURE = 250;
    public static final int MIN_TRUE_STAGGER_TICKS = 20;
    public static final int MAX_TRUE_STAGGER_TICKS = 90;
    public static final int PERFECT_PARRY_POSTURE_GAIN = 10;

    private static final Map<UUID, Integer> POSTURE = new HashMap<>();

    private PostureManager() {
    }

    /**
     * Adds posture to the entity and returns the true stagger duration once its posture breaks.
     * Players never accumulate posture.
     */
    public static OptionalInt addPerfectParryPosture(LivingEntity entity, int bonusPostureGain, boolean doubleMaxPosture) {
        if (entity instanceof Player) {
            return OptionalInt.empty();
        }

        UUID id = entity.getUUID();
        int maxPosture = getMaxPosture(entity, doubleMaxPosture);
        int postureGain = PERFECT_PARRY_POSTURE_GAIN + Math.max(0, bonusPostureGain);
        int posture = POSTURE.getOrDefault(id, 0) + postureGain;
        // Example: a 20-health mob has a cap of 20, so the second plain parry reaches 20 and
        // breaks its posture, giving round(6) clamped up to 20 ticks; a 300-health mob caps at 250
        // and staggers for 75 ticks.
        if (posture >= maxPosture) {
            POSTURE.remove(id);
            return OptionalInt.of(getTrueStaggerTicks(maxPosture));
        }

        POSTURE.put(id, posture);
        return OptionalInt.empty();
    }

    private static int getMaxPosture(LivingEntity entity, boolean doubleMaxPosture) {
        // Health is rounded and clamped to the range 20 to 250 before any doubling, so a doubled
        // cap can reach 500, which still yields the 90-tick maximum stagger.
        int maxPosture = Math.clamp(Math.round(entity.getMaxHealth()), MIN_MAX_POSTURE, MAX_MAX_POSTURE);
        return doubleMaxPosture ? maxPosture * 2 : maxPosture;
    }

    private static int getTrueStaggerTicks(int maxPosture) {
        int ticks = Math.round(maxPosture * 0.3F);
        return Math.clamp(ticks, MIN_TRUE_STAGGER_TICKS, MAX_TRUE_STAGGER_TICKS);
    }
}
