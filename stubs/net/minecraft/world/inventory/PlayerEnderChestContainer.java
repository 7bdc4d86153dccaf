// Stand-in for net.minecraft.world.inventory.PlayerEnderChestContainer (Minecraft); plain, for running the mod here.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

/**
 * A player's ender chest: 27 slots.
 */
public class PlayerEnderChestContainer extends SimpleContainer {
    public PlayerEnderChestContainer() {
        super(27);
    }
}
