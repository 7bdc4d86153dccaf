/*
 * Extends the drops of a mob killed by a server-side player who holds a laser-upgradeable weapon
 * in the main hand. onLivingDrops reads the weapon's upgrade component and turns each feature on
 * only when both its config switch is set and its effective level is above zero. It may add
 * single-item copies of drops and then, when collection is active, pass every drop to
 * LaserLootRouting.route, removing or shrinking drop entities by what comes back. Duplication runs
 * before pickup, so bonus copies are collected too, and the weapon's Looting enchantment raises
 * the duplication chance.
 */
package com.dalmevel.event;

import com.dalmevel.config.DalmeVelConfig;
import com.dalmevel.item.LaserUpgradeData;
import com.dalmevel.item.LaserUpgradeType;
import com.dalmevel.item.LaserUpgradeableItem;
import com.dalmevel.registry.ModDataComponents;
import com.dalmevel.util.LaserLootRouting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

public final class LaserLootEvents {
    private LaserLootEvents() {
    }

    /**
     * Returns without changes when the entity died on the client, when the killer is not a
     * ServerPlayer, or when the main-hand item is not a LaserUpgradeableItem, so drops from other
     * weapons or sources pass through untouched.
     */
    public static void onLivingDrops(LivingDropsEvent event) {
        if (!(event.getEntity().level() instanceof ServerLevel serverLevel)) {
            return;
        }

        if (!(event.getSource().getEntity() instanceof ServerPlayer player)) {
            return;
        }

        ItemStack weapon = player.getMainHandItem();
        if (!(weapon.getItem() instanceof LaserUpgradeableItem)) {
            return;
        }

        LaserUpgradeData upgrades = weapon.getOrDefault(ModDataComponents.LASER_UPGRADES.get(), LaserUpgradeData.EMPTY);
        int lootingUpgrades = LaserUpgradeType.LOOTING.getEffectiveLevel(upgrades);
        int collectionUpgrades = LaserUpgradeType.COLLECTION.getEffectiveLevel(upgrades);
        int routingUpgrades = LaserUpgradeType.ROUTING.getEffectiveLevel(upgrades);

        boolean hasLootingUpgrade = DalmeVelConfig.LOOT_ENABLE_DUPLICATION.get() && lootingUpgrades > 0;
        boolean autoPickup = DalmeVelConfig.LOOT_ENABLE_AUTO_PICKUP.get() && collectionUpgrades > 0;
        boolean smartRouting = DalmeVelConfig.LOOT_ENABLE_SMART_ROUTING.get() && routingUpgrades > 0;

        // Routing on its own does nothing, because it only affects where collected drops go, so
        // the method stops here unless duplication or pickup applies.
        if (!hasLootingUpgrade && !autoPickup) {
            return;
        }

        int lootingLevel = getLootingLevel(serverLevel, weapon);
        // Example: 0.1 per upgrade with 2 upgrades plus 0.05 per Looting level at Looting III
        // gives 0.2 + 0.15 = 0.35, which the next line then cuts to the configured maximum.
        float duplicateChance = hasLootingUpgrade
                ? (float) (DalmeVelConfig.LOOT_DUPLICATION_CHANCE_PER_UPGRADE.get() * lootingUpgrades
                + DalmeVelConfig.LOOT_DUPLICATION_CHANCE_PER_LOOTING.get() * lootingLevel)
                : 0.0f;
        duplicateChance = Math.min(duplicateChance, DalmeVelConfig.LOOT_DUPLICATION_CHANCE_MAX.get().floatValue());

        // Iterate over a snapshot so bonus drops are not themselves duplicated
        List<ItemEntity> originals = new ArrayList<>(event.getDrops());
        for (ItemEntity original : originals) {
            if (original.getItem().isEmpty()) {
                continue;
            }

            // Each non-empty original rolls on its own, and a bonus is always one copy of the item
            // however large the original stack is, spawned at the original's position.
            if (hasLootingUpgrade && event.getEntity().getRandom().nextFloat() < duplicateChance) {
                ItemStack bonus = original.getItem().copyWithCount(1);
                event.getDrops().add(new ItemEntity(serverLevel, original.getX(), original.getY(), original.getZ(), bonus));
            }
        }

        if (autoPickup) {
            // The second snapshot includes the bonus drops added above, and iterating a copy lets
            // entries be removed from the event's list during the loop.
            List<ItemEntity> toProcess = new ArrayList<>(event.getDrops());
            for (ItemEntity dropEntity : toProcess) {
                ItemStack stack = dropEntity.getItem();
                if (stack.isEmpty()) {
                    event.getDrops().remove(dropEntity);
                    continue;
                }

                // route returns what it could not place; an empty result means everything was
                // taken and the entity is dropped from the list, otherwise only the leftover stays
                // in the world.
                ItemStack remaining = LaserLootRouting.route(player, stack, smartRouting);
                if (remaining.isEmpty()) {
                    event.getDrops().remove(dropEntity);
                } else {
                    dropEntity.setItem(remaining);
                }
            }
        }
    }

    /**
     * Looting is resolved through the level's enchantment registry, and the method yields 0 when
     * that registry has no Looting entry.
     */
    private static int getLootingLevel(ServerLevel level, ItemStack weapon) {
        HolderLookup.RegistryLookup<Enchantment> lookup = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        return lookup.get(Enchantments.LOOTING)
                .map(weapon::getEnchantmentLevel)
                .orElse(0);
    }
}
