// Stand-in for net.minecraft.world.SimpleContainer (Minecraft); plain, for running the mod here.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/**
 * A fixed number of item slots.
 */
public class SimpleContainer {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getContainerSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    /**
     * Tops up stacks of the same item first, then fills empty slots; returns what did not fit,
     * or EMPTY. 70 redstone into a slot holding 40 leaves 24 there and 46 in the next free slot.
     */
    public ItemStack addItem(ItemStack stack) {
        ItemStack rest = stack.copy();
        for (int pass = 0; pass < 2 && !rest.isEmpty(); pass++) {
            for (int slot = 0; slot < items.length && !rest.isEmpty(); slot++) {
                ItemStack present = items[slot];
                if (pass == 0 && !present.isEmpty() && ItemStack.isSameItemSameComponents(present, rest)) {
                    int moved = Math.max(0, Math.min(rest.getCount(), present.getMaxStackSize() - present.getCount()));
                    present.setCount(present.getCount() + moved);
                    rest.shrink(moved);
                } else if (pass == 1 && present.isEmpty()) {
                    int moved = Math.min(rest.getCount(), rest.getMaxStackSize());
                    items[slot] = rest.copyWithCount(moved);
                    rest.shrink(moved);
                }
            }
        }
        return rest.isEmpty() ? ItemStack.EMPTY : rest;
    }
}
