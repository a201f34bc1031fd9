// Host stand-in.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    /** Facing in degrees; 0 looks along +z. */
    public float yRot;
    public boolean hasImpulse;
    public boolean hurtMarked;
    public int invulnerableTime;
    public int tickCount;

    protected Entity(Level level) { this.level = level; }

    public void tick() {
        tickCount++;
        if (invulnerableTime > 0) { invulnerableTime--; }
    }

    public Level level() { return level; }

    public UUID getUUID() { return uuid; }

    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }

    public Vec3 position() { return position; }

    public double getX() { return position.x; }

    public double getY() { return position.y; }

    /**
     * Uses a fixed 1.8 height in this stub, while the game uses the entity's bounding-box height.
     */
    public double getY(double scale) { return position.y + 1.8 * scale; }

    public double getZ() { return position.z; }

    /**
     * Puts the eye at y + 1.53 (0.85 of 1.8) for every entity in this stub, while the game gives
     * each entity its own eye height.
     */
    public Vec3 getEyePosition() { return new Vec3(getX(), getY(0.85), getZ()); }

    public BlockPos blockPosition() { return new BlockPos((int) Math.floor(getX()), (int) Math.floor(getY()), (int) Math.floor(getZ())); }

    /**
     * Pitch is ignored here, so y is always 0, unlike the game's look vector.
     */
    public Vec3 getLookAngle() {
        double radians = Math.toRadians(yRot);
        return new Vec3(-Math.sin(radians), 0.0, Math.cos(radians));
    }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }

    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }

    public void gameEvent(GameEvent event) {
    }
}
