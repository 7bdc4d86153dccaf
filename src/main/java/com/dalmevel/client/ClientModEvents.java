/*
 * Binds the laser upgrade menu type to LaserUpgradeScreen, so the client builds that screen
 * whenever the menu is opened.
 */
package com.dalmevel.client;

import com.dalmevel.registry.ModMenus;

import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public final class ClientModEvents {
    private ClientModEvents() {
    }

    public static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(ModMenus.LASER_UPGRADE_MENU.get(), LaserUpgradeScreen::new);
    }
}
