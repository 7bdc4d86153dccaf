// Stand-in for net.minecraft.world.level.block.state.BlockState (Minecraft); plain, for running the mod here.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean isAir() {
        // Only Blocks.AIR counts; Minecraft also counts cave and void air.
        return block == Blocks.AIR;
    }

    public boolean is(TagKey<Block> tag) {
        return block.hasTag(tag);
    }

    public float getDestroySpeed(Level level, BlockPos pos) {
        return block.defaultDestroyTime();
    }
}
