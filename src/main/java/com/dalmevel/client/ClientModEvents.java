package com.dalmevel.client;

import com.dalmevel.menu.LaserUpgradeMenu;
import com.dalmevel.registry.ModMenus;

import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public final class ClientModEvents {
    private ClientModEvents() {
    }

    public static void registerScreens(RegisterMenuScreensEvent event) {
        // The cast relies on this menu type only ever producing LaserUpgradeMenu instances.
        event.register(ModMenus.LASER_UPGRADE_MENU.get(),
                (menu, playerInventory, title) -> new LaserUpgradeScreen((LaserUpgradeMenu) menu, playerInventory, title));
    }
}
