/*
 * Holds a mining laser's stored energy, heat and last-use tick as an immutable record, with a
 * codec for saving it.
 */
package com.dalmevel.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record MiningLaserRuntimeData(int energy, float heat, long lastUseTick) {
    /**
     * All three fields are required, and the range check rejects a negative energy.
     */
    public static final Codec<MiningLaserRuntimeData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.intRange(0, Integer.MAX_VALUE).fieldOf("energy").forGetter(MiningLaserRuntimeData::energy),
            Codec.FLOAT.fieldOf("heat").forGetter(MiningLaserRuntimeData::heat),
            Codec.LONG.fieldOf("last_use_tick").forGetter(MiningLaserRuntimeData::lastUseTick)
    ).apply(instance, MiningLaserRuntimeData::new));
}
