/*
 * Client-to-server request to apply some number of upgrades of one type to the laser in a given
 * hand. The three fields travel as raw var-ints, and the accessor methods turn them into valid
 * values on read, so the handler never indexes an enum with an out-of-range ordinal.
 */
package com.dalmevel.network;

import com.dalmevel.config.DalmeVelConfig;
import com.dalmevel.item.LaserUpgradeType;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;

public record ApplyLaserUpgradePayload(int handOrdinal, int upgradeOrdinal, int amount) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ApplyLaserUpgradePayload> TYPE = new CustomPacketPayload.Type<>(
        Identifier.fromNamespaceAndPath("dalmevel", "apply_laser_upgrade")
    );

    /**
     * Field order here is the wire order; encoding and decoding both follow it, so reordering
     * changes the packet format.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ApplyLaserUpgradePayload> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.VAR_INT,
        ApplyLaserUpgradePayload::handOrdinal,
        ByteBufCodecs.VAR_INT,
        ApplyLaserUpgradePayload::upgradeOrdinal,
        ByteBufCodecs.VAR_INT,
        ApplyLaserUpgradePayload::amount,
        ApplyLaserUpgradePayload::new
    );

    public InteractionHand hand() {
        int idx = Mth.clamp(handOrdinal, 0, InteractionHand.values().length - 1);
        return InteractionHand.values()[idx];
    }

    public LaserUpgradeType upgradeType() {
        int idx = Mth.clamp(upgradeOrdinal, 0, LaserUpgradeType.values().length - 1);
        return LaserUpgradeType.values()[idx];
    }

    public int safeAmount() {
        // The amount is forced into 1 through the configured maximum; with a maximum of 64, 0
        // becomes 1 and 100 becomes 64.
        return Mth.clamp(amount, 1, DalmeVelConfig.UPGRADE_MAX_APPLY_AMOUNT.get());
    }

    @Override
    public CustomPacketPayload.Type<ApplyLaserUpgradePayload> type() {
        return TYPE;
    }
}
