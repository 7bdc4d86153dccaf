// Stand-in for net.minecraft.core.particles.DustParticleOptions (Minecraft); plain, for running the mod here.
package net.minecraft.core.particles;

/**
 * A coloured dust particle: color is 0xRRGGBB, scale its size.
 */
public record DustParticleOptions(int color, float scale) implements ParticleOptions {
}
