/*
 * Delays a stop-using-item call by one game tick for a player: markStopAfterShieldDamage records a
 * target game time per UUID, and tick, run for each player tick, fires and clears it once reached.
 */
package com.solvobex.parry;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public final class ShieldUseManager {
    private static final Map<UUID, Long> STOP_AFTER_TICK = new HashMap<>();

    private ShieldUseManager() {
    }

    public static void markStopAfterShieldDamage(Player player) {
        STOP_AFTER_TICK.put(player.getUUID(), player.level().getGameTime() + 1L);
    }

    public static void tick(Player player) {
        Long stopAfter = STOP_AFTER_TICK.get(player.getUUID());
        if (stopAfter == null) {
            return;
        }

        // Using >= rather than == still fires if the exact tick was skipped.
        if (player.level().getGameTime() >= stopAfter) {
            STOP_AFTER_TICK.remove(player.getUUID());
            player.stopUsingItem();
        }
    }
}
