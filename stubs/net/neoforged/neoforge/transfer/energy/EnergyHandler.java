// Stand-in for net.neoforged.neoforge.transfer.energy.EnergyHandler (NeoForge); plain, for running the mod here.
package net.neoforged.neoforge.transfer.energy;

/**
 * Stored energy that can be moved in and out; each move returns the amount actually moved.
 */
public interface EnergyHandler {
    int getAmountAsInt();

    int getCapacityAsInt();

    int insert(int amount);

    int extract(int amount);
}
