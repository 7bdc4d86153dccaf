/*
 * Client-to-server request to switch one upgrade type on the laser in a given hand, carrying just
 * two var-int ordinals. Like the apply request, its accessors clamp both ordinals into their
 * enums' ranges, so any received value maps to a real hand and upgrade type.
 */
package com.dalmevel.network;

import com.dalmevel.item.LaserUpgradeType;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;

public record ToggleLaserUpgradePayload(int handOrdinal, int upgradeOrdinal) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ToggleLaserUpgradePayload> TYPE = new CustomPacketPayload.Type<>(
        Identifier.fromNamespaceAndPath("dalmevel", "toggle_laser_upgrade")
    );

    /**
     * Two fields, hand then upgrade, are written and read in that order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ToggleLaserUpgradePayload> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.VAR_INT,
        ToggleLaserUpgradePayload::handOrdinal,
        ByteBufCodecs.VAR_INT,
        ToggleLaserUpgradePayload::upgradeOrdinal,
        ToggleLaserUpgradePayload::new
    );

    public InteractionHand hand() {
        int idx = Mth.clamp(handOrdinal, 0, InteractionHand.values().length - 1);
        return InteractionHand.values()[idx];
    }

    public LaserUpgradeType upgradeType() {
        // An ordinal past the last upgrade type selects the last one, and a negative ordinal
        // selects the first.
        int idx = Mth.clamp(upgradeOrdinal, 0, LaserUpgradeType.values().length - 1);
        return LaserUpgradeType.values()[idx];
    }

    @Override
    public CustomPacketPayload.Type<ToggleLaserUpgradePayload> type() {
        return TYPE;
    }
}
