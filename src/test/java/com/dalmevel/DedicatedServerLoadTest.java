/*
 * Checks that on a dedicated server the upgrade menu still opens for the player, but no client
 * screen appears.
 */
package com.dalmevel;

import com.dalmevel.item.LaserUpgradeMenuHelper;
import com.dalmevel.menu.LaserUpgradeMenu;
import com.dalmevel.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * Job 1 on a dedicated server: the menu works, but no screen is registered.
 */
class DedicatedServerLoadTest {
    @Test
    void aDedicatedServerRegistersNoScreen() {
        // The dist is set before the level and player are built and before the menu is opened, so
        // all of them run as on a dedicated server.
        FMLEnvironment.setDist(Dist.DEDICATED_SERVER);
        ServerLevel level = TestWorld.level();
        ServerPlayer player = TestWorld.player(level, new ItemStack(ModItems.MINING_LASER.get()));

        LaserUpgradeMenuHelper.open(level, player, InteractionHand.MAIN_HAND);

        // The server-side menu is still set as the player's open container.
        assertInstanceOf(LaserUpgradeMenu.class, player.containerMenu);
        assertNull(Minecraft.getInstance().screen);
    }
}
