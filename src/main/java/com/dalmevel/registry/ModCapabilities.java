/*
 * Gives the mining laser an item energy capability whose capacity grows with its battery upgrades.
 * The capacity is recomputed from the stack's upgrade component each time the capability is
 * requested, and the stored charge lives in the MINING_ENERGY component.
 */
package com.dalmevel.registry;

import com.dalmevel.config.DalmeVelConfig;
import com.dalmevel.item.LaserUpgradeData;
import com.dalmevel.item.LaserUpgradeType;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.transfer.energy.ItemAccessEnergyHandler;

public final class ModCapabilities {
    private ModCapabilities() {
    }

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.registerItem(
            Capabilities.Energy.ITEM,
            (stack, itemAccess) -> {
                int capacity = energyCapacity(stack);
                // The computed capacity fills all three numeric arguments of the handler, so
                // changing battery levels changes every limit at once.
                return new ItemAccessEnergyHandler(itemAccess, ModDataComponents.MINING_ENERGY.get(), capacity, capacity, capacity);
            },
            ModItems.MINING_LASER.get()
        );
    }

    private static int energyCapacity(ItemStack stack) {
        // Stacks lacking the upgrade component read as LaserUpgradeData.EMPTY instead of null.
        LaserUpgradeData upgrades = stack.getOrDefault(ModDataComponents.LASER_UPGRADES.get(), LaserUpgradeData.EMPTY);
        int batteryUpgrades = LaserUpgradeType.BATTERY.getEffectiveLevel(upgrades);
        // Example: a base of 10000 plus 5000 per battery with 2 effective battery levels gives
        // 10000 + 5000 * 2 = 20000.
        return DalmeVelConfig.MINING_BASE_CAPACITY.get()
            + DalmeVelConfig.MINING_CAPACITY_PER_BATTERY.get() * batteryUpgrades;
    }
}
