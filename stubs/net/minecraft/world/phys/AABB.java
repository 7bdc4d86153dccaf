// Stand-in for net.minecraft.world.phys.AABB (Minecraft); plain, for running the mod here.
package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/**
 * An axis-aligned box.
 */
public class AABB {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    public AABB(Vec3 from, Vec3 to) {
        this(from.x, from.y, from.z, to.x, to.y, to.z);
    }

    public AABB(BlockPos pos) {
        this(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
    }

    public AABB inflate(double x, double y, double z) {
        return new AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z);
    }

    public AABB inflate(double amount) {
        return inflate(amount, amount, amount);
    }

    public boolean intersects(AABB other) {
        return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY
            && minZ < other.maxZ && maxZ > other.minZ;
    }

    /**
     * Where the segment from to to first enters this box, if it does.
     */
    public Optional<Vec3> clip(Vec3 from, Vec3 to) {
        BlockHitResult hit = clip(from, to, null);
        return hit == null ? Optional.empty() : Optional.of(hit.getLocation());
    }

    /**
     * The entry point and entry face of the segment, or null when it misses; a segment that
     * starts inside the box enters at its start, through the face it points away from.
     */
    BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
        double[] start = {from.x, from.y, from.z};
        double[] delta = {to.x - from.x, to.y - from.y, to.z - from.z};
        double[] min = {minX, minY, minZ};
        double[] max = {maxX, maxY, maxZ};
        double enter = 0.0D;
        double exit = 1.0D;
        int enterAxis = -1;
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(delta[axis]) < 1.0E-12D) {
                if (start[axis] < min[axis] || start[axis] > max[axis]) {
                    return null;
                }
                continue;
            }
            double t1 = (min[axis] - start[axis]) / delta[axis];
            double t2 = (max[axis] - start[axis]) / delta[axis];
            if (Math.min(t1, t2) > enter) {
                enter = Math.min(t1, t2);
                enterAxis = axis;
            }
            exit = Math.min(exit, Math.max(t1, t2));
        }
        if (enter > exit) {
            return null;
        }
        if (enterAxis < 0) {
            enterAxis = Math.abs(delta[0]) >= Math.abs(delta[1]) ? (Math.abs(delta[0]) >= Math.abs(delta[2]) ? 0 : 2) : (Math.abs(delta[1]) >= Math.abs(delta[2]) ? 1 : 2);
        }
        // The face hit looks back against the ray: a ray going +X enters through the WEST face.
        Direction face = switch (enterAxis) {
            case 0 -> delta[0] > 0 ? Direction.WEST : Direction.EAST;
            case 1 -> delta[1] > 0 ? Direction.DOWN : Direction.UP;
            default -> delta[2] > 0 ? Direction.NORTH : Direction.SOUTH;
        };
        Vec3 location = new Vec3(start[0] + delta[0] * enter, start[1] + delta[1] * enter, start[2] + delta[2] * enter);
        return new BlockHitResult(location, face, pos, false);
    }

    /**
     * The nearest block box that the segment enters, with its face; a miss at the end point when
     * it enters none.
     */
    public static BlockHitResult clip(Iterable<BlockPos> blocks, Vec3 from, Vec3 to) {
        BlockHitResult nearest = null;
        for (BlockPos pos : blocks) {
            BlockHitResult hit = new AABB(pos).clip(from, to, pos);
            if (hit != null && (nearest == null || from.distanceTo(hit.getLocation()) < from.distanceTo(nearest.getLocation()))) {
                nearest = hit;
            }
        }
        return nearest != null ? nearest : BlockHitResult.miss(to, Direction.UP, new BlockPos((int) Math.floor(to.x), (int) Math.floor(to.y), (int) Math.floor(to.z)));
    }
}
