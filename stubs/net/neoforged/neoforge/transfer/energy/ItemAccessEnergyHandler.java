// Stand-in for net.neoforged.neoforge.transfer.energy.ItemAccessEnergyHandler (NeoForge); plain, for running the mod here.
package net.neoforged.neoforge.transfer.energy;

import net.minecraft.core.component.DataComponentType;
import net.neoforged.neoforge.transfer.access.ItemAccess;

/**
 * Energy kept in an integer data component of the accessed stack, absent meaning 0. One move is
 * limited by maxInsert or maxExtract and by what is stored or free: inserting 500 with 9800 of
 * 10000 stored moves 200.
 */
public class ItemAccessEnergyHandler implements EnergyHandler {
    private final ItemAccess itemAccess;
    private final DataComponentType<Integer> energyComponent;
    private final int capacity;
    private final int maxInsert;
    private final int maxExtract;

    public ItemAccessEnergyHandler(ItemAccess itemAccess, DataComponentType<Integer> energyComponent, int capacity, int maxInsert, int maxExtract) {
        this.itemAccess = itemAccess;
        this.energyComponent = energyComponent;
        this.capacity = capacity;
        this.maxInsert = maxInsert;
        this.maxExtract = maxExtract;
    }

    @Override
    public int getAmountAsInt() {
        return itemAccess.getStack().getOrDefault(energyComponent, 0);
    }

    @Override
    public int getCapacityAsInt() {
        return capacity;
    }

    @Override
    public int insert(int amount) {
        int moved = Math.max(0, Math.min(amount, Math.min(maxInsert, capacity - getAmountAsInt())));
        itemAccess.getStack().set(energyComponent, getAmountAsInt() + moved);
        return moved;
    }

    @Override
    public int extract(int amount) {
        int moved = Math.max(0, Math.min(amount, Math.min(maxExtract, getAmountAsInt())));
        itemAccess.getStack().set(energyComponent, getAmountAsInt() - moved);
        return moved;
    }
}
