// Stand-in for com.mojang.serialization.codecs.RecordCodecBuilder (DataFixerUpper); plain, for running the mod here.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.function.Function;

/** One field of a record codec: its map entry and the getter that reads it from the record. */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    /**
     * Here the function returns the codec itself; DataFixerUpper's create takes an applicative
     * result and builds the codec.
     */
    public static <O> Codec<O> create(Function<Instance<O>, ? extends Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public DataResult<Map<String, Object>> encode(O record, Map<String, Object> map) {
        return field.encode(getter.apply(record), map);
    }

    public DataResult<F> decode(Map<?, ?> map) {
        return field.decode(map);
    }

    /** Groups the field builders of one record. */
    public static final class Instance<O> {
        private Instance() {
        }

        /**
         * Only three- and ten-field groups exist here, unlike DataFixerUpper's one to sixteen.
         */
        public <T1, T2, T3> Products.P3<O, T1, T2, T3> group(
                RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2, RecordCodecBuilder<O, T3> b3) {
            return new Products.P3<>(b1, b2, b3);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> Products.P10<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> group(
                RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2, RecordCodecBuilder<O, T3> b3,
                RecordCodecBuilder<O, T4> b4, RecordCodecBuilder<O, T5> b5, RecordCodecBuilder<O, T6> b6,
                RecordCodecBuilder<O, T7> b7, RecordCodecBuilder<O, T8> b8, RecordCodecBuilder<O, T9> b9,
                RecordCodecBuilder<O, T10> b10) {
            return new Products.P10<>(b1, b2, b3, b4, b5, b6, b7, b8, b9, b10);
        }
    }
}
