/*
 * Slotless container menu that records which hand holds the laser being upgraded. Clients build it
 * from the hand ordinal in the open packet's extra data, servers pass the hand directly, and the
 * upgrade packet handlers check this hand before changing anything.
 */
package com.dalmevel.menu;

import com.dalmevel.registry.ModMenus;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class LaserUpgradeMenu extends AbstractContainerMenu {
    private final InteractionHand laserHand;

    public LaserUpgradeMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf extraData) {
        this(containerId, inventory, readHand(extraData));
    }

    public LaserUpgradeMenu(int containerId, Inventory inventory, InteractionHand laserHand) {
        super(ModMenus.LASER_UPGRADE_MENU.get(), containerId);
        this.laserHand = laserHand;
    }

    public InteractionHand getLaserHand() {
        return laserHand;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // The menu stops being valid as soon as the recorded hand is empty, for example after the
        // laser is dropped, and the server then closes it.
        return !player.getItemInHand(this.laserHand).isEmpty();
    }

    private static InteractionHand readHand(RegistryFriendlyByteBuf extraData) {
        // Clamping keeps a malformed ordinal in range: with two hands, -1 reads as the main hand
        // and 5 as the off hand.
        int ord = Mth.clamp(extraData.readVarInt(), 0, InteractionHand.values().length - 1);
        return InteractionHand.values()[ord];
    }

}
