// Stand-in for net.neoforged.neoforge.capabilities.Capabilities (NeoForge); plain, for running the mod here.
package net.neoforged.neoforge.capabilities;

import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;

public final class Capabilities {
    private Capabilities() {
    }

    /**
     * Only ITEM exists in this stub; NeoForge's Energy class also has BLOCK and ENTITY
     * capabilities.
     */
    public static final class Energy {
        public static final ItemCapability<EnergyHandler, ItemAccess> ITEM =
            ItemCapability.create(Identifier.fromNamespaceAndPath("neoforge", "energy_handler"), EnergyHandler.class, ItemAccess.class);

        private Energy() {
        }
    }
}
