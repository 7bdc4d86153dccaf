// Stand-in for com.mojang.serialization.MapCodec (DataFixerUpper); plain, for running the mod here.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.Function;

/** One named entry of a record map, required or with a default. */
public final class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;
    private final boolean optional;
    private final A defaultValue;

    MapCodec(String name, Codec<A> codec, boolean optional, A defaultValue) {
        this.name = name;
        this.codec = codec;
        this.optional = optional;
        this.defaultValue = defaultValue;
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    /** Reads this entry from the map; a missing optional entry gives the default. */
    public DataResult<A> decode(Map<?, ?> map) {
        if (!map.containsKey(name)) {
            return optional ? DataResult.success(defaultValue) : DataResult.error(() -> "No key " + name);
        }
        return codec.parse(JavaOps.INSTANCE, map.get(name));
    }

    public DataResult<Map<String, Object>> encode(A value, Map<String, Object> map) {
        return codec.encodeStart(JavaOps.INSTANCE, value).map(encoded -> {
            map.put(name, encoded);
            return map;
        });
    }
}
