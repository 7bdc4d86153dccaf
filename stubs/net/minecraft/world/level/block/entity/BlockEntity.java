// Stand-in for net.minecraft.world.level.block.entity.BlockEntity (Minecraft); plain, for running the mod here.
package net.minecraft.world.level.block.entity;

/**
 * The extra state some blocks keep; no block here has one.
 */
public abstract class BlockEntity {
}
