// Stand-in for net.neoforged.neoforge.transfer.access.ItemAccess (NeoForge); plain, for running the mod here.
package net.neoforged.neoforge.transfer.access;

import net.minecraft.world.item.ItemStack;

/**
 * Where a handler finds the stack it works on; here the stack itself.
 */
@FunctionalInterface
public interface ItemAccess {
    ItemStack getStack();

    static ItemAccess forStack(ItemStack stack) {
        return () -> stack;
    }
}
