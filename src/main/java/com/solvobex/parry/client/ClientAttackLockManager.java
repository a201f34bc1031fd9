/*
 * Holds the client's copy of the attack-lock end time, which AttackLockPayload sets. The local
 * player counts as locked while a world exists and its game time is below that value.
 */
package com.solvobex.parry.client;

import net.minecraft.client.Minecraft;

public final class ClientAttackLockManager {
    private static long lockUntil;

    private ClientAttackLockManager() {
    }

    public static void setLockUntil(long until) {
        lockUntil = until;
    }

    public static boolean isLocalPlayerLocked() {
        Minecraft minecraft = Minecraft.getInstance();
        return minecraft.level != null && minecraft.player != null && minecraft.level.getGameTime() < lockUntil;
    }
}
