package com.dalmevel.util;

import java.util.Optional;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Server-side beam helpers shared by the lasers: hit-scan targeting and dust-particle beams.
 */
public final class LaserBeam {
    private LaserBeam() {
    }

    /**
     * Casts a ray of the given range from the player's eye along the view. The first block
     * collider stops it and fluids do not. The nearest living entity other than the shooter whose
     * box the ray crosses before that stop is hit, and the beam is drawn to it or to the stop.
     * Returns the entity hit, or null.
     */
    public static LivingEntity fire(ServerLevel level, Player player, double range, int color) {
        Vec3 eye = player.getEyePosition();
        Vec3 reach = eye.add(player.getViewVector(1.0F).scale(range));
        Vec3 stop = level.clip(new ClipContext(eye, reach, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).getLocation();

        LivingEntity target = null;
        Vec3 end = stop;
        // Only entities near the segment can be crossed; the 1-block margin covers boxes that
        // stick out past its corners.
        for (LivingEntity candidate : level.getEntitiesOfClass(LivingEntity.class, new AABB(eye, stop).inflate(1.0D))) {
            if (candidate == player) {
                continue;
            }
            Optional<Vec3> entry = candidate.getBoundingBox().clip(eye, stop);
            if (entry.isPresent() && eye.distanceTo(entry.get()) < eye.distanceTo(end)) {
                target = candidate;
                end = entry.get();
            }
        }

        drawBeam(level, eye, end, color, 1.0F);
        return target;
    }

    public static ParticleOptions dust(int rgb, float scale) {
        return new DustParticleOptions(rgb, scale);
    }

    /**
     * Sends dust particles evenly along the segment. Intensity scales both how many and how big:
     * at 1.0 there are 4 per block of size 0.8, so a 10-block beam at 1.5 gets 61 particles of
     * size 1.2. The size is capped at 4, the largest dust the game draws.
     */
    public static void drawBeam(ServerLevel level, Vec3 start, Vec3 end, int color, float intensity) {
        Vec3 span = end.subtract(start);
        int steps = Math.max(1, (int) Math.ceil(span.length() * 4.0D * intensity));
        ParticleOptions particle = dust(color, Math.min(4.0F, 0.8F * intensity));
        for (int i = 0; i <= steps; i++) {
            Vec3 point = start.add(span.scale((double) i / steps));
            level.sendParticles(particle, point.x, point.y, point.z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }
}
