package com.dalmevel.item;

import com.dalmevel.menu.LaserUpgradeMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class LaserUpgradeMenuHelper {
    private LaserUpgradeMenuHelper() {
    }

    /**
     * Opens the upgrade menu for the laser in the given hand. Only the server opens it; the client
     * gets it from the server, so a client-side call does nothing.
     */
    public static void open(Level level, Player player, InteractionHand hand) {
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }
        serverPlayer.openMenu(
            new SimpleMenuProvider(
                (containerId, inventory, menuPlayer) -> new LaserUpgradeMenu(containerId, inventory, hand),
                Component.translatable("container.dalmevel.laser_upgrade")
            ),
            // The client-side menu reads this VarInt back as the hand: 0 main hand, 1 off hand.
            extraData -> extraData.writeVarInt(hand.ordinal())
        );
    }
}
