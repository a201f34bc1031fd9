/*
 * Checks client-side results of the mod by driving the singleton client by hand on top of the
 * server fixtures from HostTest. A perfect parry made on the server against a player must stop the
 * local player's hits for 16 client ticks and let them land on the 17th. Divine Confetti on the
 * local player must add particles to the client level.
 */
package com.solvobex.parry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.PathfinderMob;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientTest extends HostTest {
    private final Minecraft client = Minecraft.getInstance();

    /**
     * Each test gets a fresh client level and local player, so particles and entities from an
     * earlier test are not counted.
     */
    @BeforeEach
    void join() {
        client.level = new ClientLevel(1L);
        client.player = new LocalPlayer(client.level);
        client.level.addFreshEntity(client.player);
    }

    @Test
    void perfectParriedPlayerIsHeldBackOnItsOwnClient() {
        PathfinderMob target = new PathfinderMob(client.level);
        ServerPlayer attacker = spawn(new ServerPlayer(level));
        raise(defender, 2);
        attacker.attack(defender);
        tick(client, 16);
        client.player.attack(target);
        assertEquals(20.0F, target.getHealth());
        client.tick();
        client.player.attack(target);
        assertEquals(19.0F, target.getHealth());
    }

    @Test
    void divineConfettiSparksEveryTenthTickOfTheLocalPlayer() {
        tick(client, 10);
        assertEquals(0, client.level.particles.size());
        client.player.addEffect(new MobEffectInstance(ModContent.DIVINE_CONFETTI, 100, 0));
        tick(client, 19);
        assertEquals(6, client.level.particles.size());
    }

    /**
     * Advances only the client and never ticks the server level, so delays measured with it are
     * counted in client ticks.
     */
    private static void tick(Minecraft client, int ticks) {
        for (int i = 0; i < ticks; i++) {
            client.tick();
        }
    }
}
