// Stand-in for net.minecraft.network.RegistryFriendlyByteBuf (Minecraft); plain, for running the mod here.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/**
 * The buffer of play-phase payloads; the registries it carries in the game are not needed here.
 */
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
