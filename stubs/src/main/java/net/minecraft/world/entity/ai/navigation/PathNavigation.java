// Host stand-in.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Entity target;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean moveTo(Entity target, double speed) {
        this.target = target;
        this.speed = speed;
        return true;
    }

    public boolean isDone() { return target == null; }

    public void stop() { target = null; }

    public void tick() {
        if (target != null) {
            Vec3 toward = target.position().subtract(mob.position());
            // Heads straight at the target with no path search, unlike the game; speed 1.0 gives
            // 0.1 blocks per tick.
            mob.setDeltaMovement(new Vec3(toward.x, 0.0, toward.z).normalize().scale(speed * 0.1));
        }
    }
}
