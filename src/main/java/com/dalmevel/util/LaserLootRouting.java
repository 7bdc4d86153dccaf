package com.dalmevel.util;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Where collected drops go: the player's inventory first, then, with smart routing, the ender
 * chest.
 */
public final class LaserLootRouting {
    private LaserLootRouting() {
    }

    /**
     * Stores the stack and returns what found no room, or EMPTY. The given stack is not changed.
     * For example, 10 cobblestone with room for 4 in the inventory and a full ender chest give
     * back 6 cobblestone.
     */
    public static ItemStack route(Player player, ItemStack stack, boolean smartRouting) {
        ItemStack remaining = stack.copy();
        player.getInventory().add(remaining);
        if (smartRouting && !remaining.isEmpty()) {
            remaining = player.getEnderChestInventory().addItem(remaining);
        }
        return remaining.isEmpty() ? ItemStack.EMPTY : remaining;
    }
}
