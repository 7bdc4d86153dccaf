// Stand-in for net.minecraft.world.item.enchantment.Enchantment (Minecraft); plain, for running the mod here.
package net.minecraft.world.item.enchantment;

/**
 * An enchantment known by its registry key; its effects are applied where the mod reads its level.
 */
public final class Enchantment {
}
