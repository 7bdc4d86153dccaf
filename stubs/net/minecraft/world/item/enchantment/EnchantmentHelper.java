// Stand-in for net.minecraft.world.item.enchantment.EnchantmentHelper (Minecraft); plain, for running the mod here.
package net.minecraft.world.item.enchantment;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

/**
 * The stand-in's enchantments carry no damage or post-attack effects of their own.
 */
public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    public static float modifyDamage(ServerLevel level, ItemStack tool, Entity target, DamageSource source, float damage) {
        return damage;
    }

    public static void doPostAttackEffectsWithItemSource(ServerLevel level, Entity target, DamageSource source, ItemStack weapon) {
    }
}
