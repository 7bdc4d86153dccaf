// Stand-in for net.minecraft.server.level.ServerLevel (Minecraft); plain, for running the mod here.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

/**
 * The server's level; the particles it sends are recorded.
 */
public class ServerLevel extends Level {
    private final List<SentParticles> sentParticles = new ArrayList<>();

    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        sentParticles.add(new SentParticles(particle, x, y, z, count));
        return count;
    }

    /**
     * Every particle batch sent so far, oldest first.
     */
    public List<SentParticles> getSentParticles() {
        return sentParticles;
    }

    public record SentParticles(ParticleOptions particle, double x, double y, double z, int count) {
    }
}
