/*
 * Registers the laser upgrade menu type. IMenuTypeExtension.create lets the client build the menu
 * from extra packet data, which is why it binds to LaserUpgradeMenu's byte-buffer constructor.
 */
package com.dalmevel.registry;

import com.dalmevel.menu.LaserUpgradeMenu;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "dalmevel");

    public static final Supplier<MenuType<LaserUpgradeMenu>> LASER_UPGRADE_MENU = MENUS.register(
        "laser_upgrade_menu",
        () -> IMenuTypeExtension.create(LaserUpgradeMenu::new)
    );

    private ModMenus() {
    }
}
