// Stand-in for net.minecraft.world.level.block.Block (Minecraft); plain, for running the mod here.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block with its hardness (negative: unbreakable), tool-tier tags, its own item and its drop.
 */
public class Block {
    private final float destroyTime;
    private final Set<TagKey<Block>> tags;
    private final Item item;
    private final Item drop;
    private final BlockState defaultBlockState = new BlockState(this);

    public Block(float destroyTime, Set<TagKey<Block>> tags, Item item, Item drop) {
        this.destroyTime = destroyTime;
        this.tags = tags;
        this.item = item;
        this.drop = drop;
    }

    public BlockState defaultBlockState() {
        return defaultBlockState;
    }

    public float defaultDestroyTime() {
        return destroyTime;
    }

    public boolean hasTag(TagKey<Block> tag) {
        return tags.contains(tag);
    }

    /**
     * With Silk Touch on the tool the block itself; otherwise its drop, one more per Fortune
     * level: diamond ore under Fortune III gives 4 diamonds. A block without a drop gives nothing.
     */
    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        Block block = state.getBlock();
        if (block.drop == null) {
            return List.of();
        }
        HolderLookup.RegistryLookup<Enchantment> enchantments = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        if (enchantments.get(Enchantments.SILK_TOUCH).map(tool::getEnchantmentLevel).orElse(0) > 0) {
            return List.of(new ItemStack(block.item));
        }
        int fortune = enchantments.get(Enchantments.FORTUNE).map(tool::getEnchantmentLevel).orElse(0);
        return List.of(new ItemStack(block.drop, 1 + fortune));
    }

    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, stack));
    }
}
