// Stand-in for net.minecraft.core.particles.ParticleOptions (Minecraft); plain, for running the mod here.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
