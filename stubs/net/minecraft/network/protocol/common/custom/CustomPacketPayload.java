// Stand-in for net.minecraft.network.protocol.common.custom.CustomPacketPayload (Minecraft); plain, for running the mod here.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.Identifier;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    record Type<T extends CustomPacketPayload>(Identifier id) {
    }
}
