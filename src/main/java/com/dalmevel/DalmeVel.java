/*
 * Entry point that NeoForge constructs with the mod event bus and container. It registers the
 * common config, attaches each deferred registry (data components, items, menus, sounds, creative
 * tabs) to the mod bus, and adds listeners for network payloads and capabilities. A menu-screen
 * listener is added only on a client distribution. The loot handler goes on the game bus instead.
 * All of this happens inside the constructor, before the mod bus fires the registration events
 * these listeners wait for.
 */
package com.dalmevel;

import com.dalmevel.client.ClientModEvents;
import com.dalmevel.config.DalmeVelConfig;
import com.dalmevel.event.LaserLootEvents;
import com.dalmevel.network.ModNetworking;
import com.dalmevel.registry.ModCapabilities;
import com.dalmevel.registry.ModCreativeTabs;
import com.dalmevel.registry.ModDataComponents;
import com.dalmevel.registry.ModItems;
import com.dalmevel.registry.ModMenus;
import com.dalmevel.registry.ModSounds;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(DalmeVel.MOD_ID)
public class DalmeVel {
    public static final String MOD_ID = "dalmevel";
    private static final Logger LOGGER = LogUtils.getLogger();

    public DalmeVel(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, DalmeVelConfig.SPEC);
        ModDataComponents.COMPONENTS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        modEventBus.addListener(ModNetworking::registerPayloads);
        modEventBus.addListener(ModCapabilities::registerCapabilities);
        // On a dedicated server this branch is skipped, so the screen registration, which only
        // exists on the client, is never hooked up.
        if (FMLEnvironment.getDist().isClient()) {
            modEventBus.addListener(ClientModEvents::registerScreens);
        }
        // Living-entity drops are a game event rather than a lifecycle event, so this listener
        // goes on NeoForge.EVENT_BUS and not on the mod bus.
        NeoForge.EVENT_BUS.addListener(LaserLootEvents::onLivingDrops);

        LOGGER.info("Laser Toys loaded - pew pew!");
    }
}
