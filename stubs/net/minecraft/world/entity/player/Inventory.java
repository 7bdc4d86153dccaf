// Stand-in for net.minecraft.world.entity.player.Inventory (Minecraft); plain, for running the mod here.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

/**
 * 36 main slots (0 to 35, the hotbar first) and the offhand slot after them.
 */
public class Inventory {
    public static final int MAIN_SIZE = 36;
    public static final int SLOT_OFFHAND = MAIN_SIZE;

    private final SimpleContainer main = new SimpleContainer(MAIN_SIZE);
    private ItemStack offhand = ItemStack.EMPTY;
    private int selected;

    public int getContainerSize() {
        return MAIN_SIZE + 1;
    }

    public ItemStack getItem(int slot) {
        return slot == SLOT_OFFHAND ? offhand : main.getItem(slot);
    }

    public void setItem(int slot, ItemStack stack) {
        if (slot == SLOT_OFFHAND) {
            offhand = stack;
        } else {
            main.setItem(slot, stack);
        }
    }

    public int getSelectedSlot() {
        return selected;
    }

    /**
     * Puts the stack into the main slots and shrinks it by what fitted; true when any did.
     */
    public boolean add(ItemStack stack) {
        int before = stack.getCount();
        stack.setCount(main.addItem(stack).getCount());
        return stack.getCount() < before;
    }
}
