// Stand-in for net.minecraft.server.level.ServerPlayer (Minecraft); plain, for running the mod here.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * A player on the server. Client and server share this process, so the player is also the one
 * Minecraft.getInstance() plays as.
 */
public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    /**
     * Opens the menu on both sides: the server menu becomes containerMenu, the extra data goes
     * through a buffer to the client menu, and the client shows it in its registered screen.
     */
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        containerMenu = menu;
        RegistryFriendlyByteBuf extraData = new RegistryFriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extraData);
        AbstractContainerMenu clientMenu = menu.getType().create(containerCounter, getInventory(), extraData);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = this;
        minecraft.setScreen(MenuScreens.create(clientMenu, getInventory(), provider.getDisplayName()));
        return OptionalInt.of(containerCounter);
    }
}
