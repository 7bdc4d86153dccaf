// Stand-in for net.minecraft.core.particles.SimpleParticleType (Minecraft); plain, for running the mod here.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) implements ParticleOptions {
}
