// Stand-in for net.minecraft.world.level.ClipContext (Minecraft); plain, for running the mod here.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * A ray from one point to another, with what stops it.
 */
public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
    }

    public Vec3 getFrom() {
        return from;
    }

    public Vec3 getTo() {
        return to;
    }

    /**
     * Which block shapes stop the ray; every block here is a full-cube collider.
     */
    public enum Block {
        COLLIDER
    }

    /**
     * Which fluids stop the ray; there are no fluids here.
     */
    public enum Fluid {
        NONE
    }
}
