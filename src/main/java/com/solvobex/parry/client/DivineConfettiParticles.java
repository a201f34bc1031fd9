/*
 * While the local player has the divine confetti effect, every tenth tick of that player's life
 * spawns a short rising column of six purple dust sparks near the main hand on the client. The
 * tick handler only checks the player, level, interval and effect. spawnMainHandSparks then builds
 * a frame from the look direction and places the sparks along it.
 */
package com.solvobex.parry.client;

import com.solvobex.parry.ModContent;
import com.solvobex.parry.ParryMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

import org.joml.Vector3f;

@EventBusSubscriber(modid = ParryMod.MOD_ID, value = Dist.CLIENT)
public final class DivineConfettiParticles {
    private static final DustParticleOptions PALE_PURPLE_SPARK = new DustParticleOptions(new Vector3f(0.78F, 0.58F, 1.0F), 0.56F);
    private static final DustParticleOptions DEEP_PURPLE_SPARK = new DustParticleOptions(new Vector3f(0.48F, 0.16F, 0.86F), 0.52F);
    private static final int PARTICLE_INTERVAL_TICKS = 10;
    private static final int PARTICLES_PER_BURST = 6;

    private DivineConfettiParticles() {
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        ClientLevel level = minecraft.level;
        // tickCount modulo 10 allows one burst every 10 ticks, for example at ticks 0, 10 and 20.
        if (player == null || level == null || player.tickCount % PARTICLE_INTERVAL_TICKS != 0) {
            return;
        }
        if (!player.hasEffect(ModContent.DIVINE_CONFETTI)) {
            return;
        }

        spawnMainHandSparks(level, player);
    }

    private static void spawnMainHandSparks(ClientLevel level, LocalPlayer player) {
        RandomSource random = level.random;
        Vec3 look = player.getLookAngle().normalize();
        Vec3 up = new Vec3(0.0, 1.0, 0.0);
        // Looking straight up or down makes look parallel to up, so the cross product is near zero
        // and cannot be normalized; the world x axis is used instead.
        Vec3 right = look.cross(up).normalize();
        if (right.lengthSqr() < 1.0E-5) {
            right = new Vec3(1.0, 0.0, 0.0);
        }

        // side mirrors the sideways offsets so the sparks sit at the left hand for left-handed
        // players.
        double side = player.getMainArm() == HumanoidArm.RIGHT ? 1.0 : -1.0;
        // The hand point is 0.82 ahead of the eyes, 0.58 to the main-hand side and 0.72 down.
        Vec3 hand = player.getEyePosition()
                .add(look.scale(0.82))
                .add(right.scale(0.58 * side))
                .add(0.0, -0.72, 0.0);

        for (int i = 0; i < PARTICLES_PER_BURST; i++) {
            // t steps 0, 0.2, …, 1.0 over six sparks, moving each one forward from -0.064 to 0.256
            // and up by as much as 0.28.
            double t = i / (double) (PARTICLES_PER_BURST - 1);
            Vec3 base = hand
                    .add(look.scale((t - 0.2) * 0.32))
                    .add(right.scale(random.triangle(0.0, 0.018) * side))
                    .add(0.0, t * 0.28, 0.0);
            double x = base.x + random.triangle(0.0, 0.018);
            double y = base.y + random.triangle(0.0, 0.012);
            double z = base.z + random.triangle(0.0, 0.018);
            double dx = random.triangle(0.0, 0.004);
            double dy = 0.025 + random.nextDouble() * 0.025;
            double dz = random.triangle(0.0, 0.004);
            // Only the first spark uses the darker colour.
            DustParticleOptions particle = i == 0 ? DEEP_PURPLE_SPARK : PALE_PURPLE_SPARK;
            level.addParticle(particle, x, y, z, dx, dy, dz);
        }
    }
}
