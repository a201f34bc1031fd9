/*
 * Keeps a server-side attack lock per entity as an absolute game-time deadline in a static map
 * keyed by UUID. lock() overwrites any earlier deadline and sends the same deadline to a locked
 * server player. isLocked() compares the entity's current level time with that deadline and drops
 * the entry once it has passed. isLockedPlayer() reads the client copy or this map, depending on
 * the level's side.
 */
package com.solvobex.parry;

import com.solvobex.parry.client.ClientAttackLockManager;
import com.solvobex.parry.network.AttackLockPayload;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;

public final class AttackLockManager {
    public static final int PERFECT_PARRY_LOCK_TICKS = 15;

    private static final Map<UUID, Long> SERVER_LOCK_UNTIL = new HashMap<>();

    private AttackLockManager() {
    }

    public static void lock(Entity entity, int durationTicks) {
        // Example: a lock at game time 1000 for 15 ticks stores 1015, so isLocked is true through
        // 1014 and false from 1015 on.
        long lockUntil = entity.level().getGameTime() + durationTicks;
        SERVER_LOCK_UNTIL.put(entity.getUUID(), lockUntil);

        // Players also need the lock on their client side
        if (entity instanceof ServerPlayer player) {
            PacketDistributor.sendToPlayer(player, new AttackLockPayload(lockUntil));
        }
    }

    public static boolean isLocked(Entity entity) {
        Long lockUntil = SERVER_LOCK_UNTIL.get(entity.getUUID());
        if (lockUntil == null) {
            return false;
        }

        if (entity.level().getGameTime() >= lockUntil) {
            SERVER_LOCK_UNTIL.remove(entity.getUUID());
            return false;
        }

        return true;
    }

    public static boolean isLockedPlayer(Player player) {
        // A client level only knows the lock that the server sent to its local player.
        return player.level().isClientSide ? ClientAttackLockManager.isLocalPlayerLocked() : isLocked(player);
    }
}
