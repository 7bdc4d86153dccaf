// Stand-in for net.minecraft.world.level.block.Blocks (Minecraft); plain, for running the mod here.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Items;

/**
 * Air and four vanilla blocks with their vanilla hardness and tool tiers.
 */
public final class Blocks {
    public static final Block AIR = new Block(0.0F, Set.of(), Items.AIR, null);
    public static final Block STONE = new Block(1.5F, Set.of(), Items.STONE, Items.COBBLESTONE);
    public static final Block DIAMOND_ORE = new Block(3.0F, Set.of(BlockTags.NEEDS_IRON_TOOL), Items.DIAMOND_ORE, Items.DIAMOND);
    public static final Block OBSIDIAN = new Block(50.0F, Set.of(BlockTags.NEEDS_DIAMOND_TOOL), Items.OBSIDIAN, Items.OBSIDIAN);
    public static final Block BEDROCK = new Block(-1.0F, Set.of(), Items.BEDROCK, null);

    private Blocks() {
    }
}
