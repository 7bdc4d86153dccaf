/*
 * Registers the two client-to-server laser upgrade packets and handles them on the server thread.
 * Each handler applies the same gate: the sender is a server player, the player's open menu is a
 * LaserUpgradeMenu, and the packet's hand matches that menu's hand. Only then does it delegate to
 * LaserUpgradeService, and it reports a keyed failure back as a translated chat message.
 */
package com.dalmevel.network;

import com.dalmevel.item.LaserUpgradeService;
import com.dalmevel.menu.LaserUpgradeMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ModNetworking {
    private ModNetworking() {
    }

    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(
            ApplyLaserUpgradePayload.TYPE,
            ApplyLaserUpgradePayload.STREAM_CODEC,
            ModNetworking::handleApplyLaserUpgrade
        );
        registrar.playToServer(
            ToggleLaserUpgradePayload.TYPE,
            ToggleLaserUpgradePayload.STREAM_CODEC,
            ModNetworking::handleToggleLaserUpgrade
        );
    }

    private static void handleApplyLaserUpgrade(ApplyLaserUpgradePayload payload, IPayloadContext context) {
        // enqueueWork moves the body off the network thread onto the main server thread, where
        // reading the player's menu and items is allowed.
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) {
                return;
            }

            if (!(player.containerMenu instanceof LaserUpgradeMenu menu)) {
                return;
            }

            // Requiring the open menu's hand means a packet can only affect the laser the menu was
            // opened for, not the item in the other hand.
            if (menu.getLaserHand() != payload.hand()) {
                return;
            }

            // The amount passed on is the clamped safeAmount, never the raw value from the packet.
            LaserUpgradeService.ApplyResult result = LaserUpgradeService.applyUpgrades(
                player,
                payload.hand(),
                payload.upgradeType(),
                payload.safeAmount()
            );

            // A failure without a key is dropped silently; only keyed failures produce a message.
            if (result.failed() && result.failureKey() != null) {
                player.sendSystemMessage(Component.translatable(result.failureKey()));
            }
        });
    }

    private static void handleToggleLaserUpgrade(ToggleLaserUpgradePayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) {
                return;
            }

            if (!(player.containerMenu instanceof LaserUpgradeMenu menu)) {
                return;
            }

            if (menu.getLaserHand() != payload.hand()) {
                return;
            }

            LaserUpgradeService.ApplyResult result = LaserUpgradeService.toggleUpgrade(
                player,
                payload.hand(),
                payload.upgradeType()
            );

            if (result.failed() && result.failureKey() != null) {
                player.sendSystemMessage(Component.translatable(result.failureKey()));
            }
        });
    }
}
