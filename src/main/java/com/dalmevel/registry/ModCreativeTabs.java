/*
 * Registers one creative tab under the dalmevel namespace that shows the mod's laser weapons,
 * tools and upgrade modules, with the laser gun as its icon. The tab's contents are the ModItems
 * entries listed in its display callback.
 */
package com.dalmevel.registry;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {
    /**
     * This register has to be attached to the mod event bus for the tab to be created.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
        DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "dalmevel");

    public static final Supplier<CreativeModeTab> LASER_TOYS_TAB = CREATIVE_MODE_TABS.register(
        "laser_toys",
        () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.dalmevel.laser_toys"))
            .icon(() -> ModItems.LASER_GUN.get().getDefaultInstance())
            .displayItems((parameters, output) -> {
                // Items appear in the tab in the order they are accepted here.
                output.accept(ModItems.LASER_GUN.get());
                output.accept(ModItems.LASER_BLASTER.get());
                output.accept(ModItems.HEAVY_LASER_CANNON.get());
                output.accept(ModItems.MINING_LASER.get());
                output.accept(ModItems.SILK_TOUCH_MODULE.get());
                output.accept(ModItems.FORTUNE_MODULE.get());
                output.accept(ModItems.BATTERY_MODULE.get());
                output.accept(ModItems.ROUTING_MODULE.get());
                output.accept(ModItems.LASER_POINTER.get());
                output.accept(ModItems.DISCO_LASER.get());
                output.accept(ModItems.LASER_SWORD.get());
            })
            .build()
    );

    private ModCreativeTabs() {
    }
}
