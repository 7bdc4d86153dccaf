/*
 * Declares the three item data components the lasers store: installed upgrades, stored mining
 * energy and mining runtime state. Each is persistent, so its value is saved with the item stack
 * through the given codec.
 */
package com.dalmevel.registry;

import com.dalmevel.item.LaserUpgradeData;
import com.dalmevel.item.MiningLaserRuntimeData;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.util.ExtraCodecs;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModDataComponents {
    /**
     * Component ids take the dalmevel namespace, for example dalmevel:laser_upgrades.
     */
    public static final DeferredRegister.DataComponents COMPONENTS =
        DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "dalmevel");

    public static final Supplier<DataComponentType<LaserUpgradeData>> LASER_UPGRADES = COMPONENTS.registerComponentType(
        "laser_upgrades",
        builder -> builder.persistent(LaserUpgradeData.CODEC)
    );

    public static final Supplier<DataComponentType<Integer>> MINING_ENERGY = COMPONENTS.registerComponentType(
        "mining_energy",
        builder -> builder.persistent(ExtraCodecs.NON_NEGATIVE_INT)
    );
    public static final Supplier<DataComponentType<MiningLaserRuntimeData>> MINING_RUNTIME = COMPONENTS.registerComponentType(
        "mining_runtime",
        builder -> builder.persistent(MiningLaserRuntimeData.CODEC)
    );

    private ModDataComponents() {
    }
}
