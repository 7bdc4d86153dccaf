// Stand-in for net.neoforged.neoforge.common.extensions.IMenuTypeExtension (NeoForge); plain, for running the mod here.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.network.IContainerFactory;

public interface IMenuTypeExtension {
    /**
     * A menu type whose client menu reads the extra data its server sends when opening it.
     */
    static <T extends AbstractContainerMenu> MenuType<T> create(IContainerFactory<T> factory) {
        return new MenuType<>(factory);
    }
}
