package com.solvobex.parry;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;

/**
 * Staggers are keyed by entity UUID and end by world game time, like attack locks; an expired
 * entry is cleared when it is next asked about.
 */
public final class TrueStaggerManager {
    private static final Map<UUID, Long> STAGGER_UNTIL = new HashMap<>();

    private TrueStaggerManager() {
    }

    public static void apply(LivingEntity entity, int durationTicks) {
        // Replaces any earlier stagger for this entity, even a longer one.
        STAGGER_UNTIL.put(entity.getUUID(), entity.level().getGameTime() + durationTicks);
    }

    public static boolean isTrueStaggered(LivingEntity entity) {
        Long staggerUntil = STAGGER_UNTIL.get(entity.getUUID());
        if (staggerUntil == null) {
            return false;
        }

        // The end tick is exclusive. Applied at tick 100 for 20 ticks, the entity is staggered
        // through tick 119.
        if (entity.level().getGameTime() >= staggerUntil) {
            STAGGER_UNTIL.remove(entity.getUUID());
            return false;
        }

        return true;
    }
}
