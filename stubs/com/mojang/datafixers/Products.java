// Stand-in for com.mojang.datafixers.Products (DataFixerUpper); plain, for running the mod here.
package com.mojang.datafixers;

import com.mojang.datafixers.util.Function10;
import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** Grouped record fields, turned into a record codec by {@code apply}. */
public final class Products {
    private Products() {
    }

    /** Record codec: fields go into a map in order; decoded values, in order, go to the factory. */
    private static <O> Codec<O> record(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> factory) {
        return new Codec<>() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, O input) {
                // The ops argument is ignored: encoding always builds a LinkedHashMap of plain
                // values, whereas DataFixerUpper builds the record through the given DynamicOps.
                DataResult<Map<String, Object>> result = DataResult.success(new LinkedHashMap<>());
                for (RecordCodecBuilder<O, ?> field : fields) {
                    result = result.flatMap(map -> field.encode(input, map));
                }
                return result.map(map -> (T) map);
            }

            @Override
            public <T> DataResult<O> parse(DynamicOps<T> ops, T input) {
                // Likewise, parse accepts only a Java Map, where DataFixerUpper reads the map
                // through ops.
                if (!(input instanceof Map<?, ?> map)) {
                    return DataResult.error(() -> "Not a map: " + input);
                }
                DataResult<Object[]> result = DataResult.success(new Object[fields.size()]);
                for (int i = 0; i < fields.size(); i++) {
                    int index = i;
                    result = result.flatMap(values -> fields.get(index).decode(map).map(value -> {
                        values[index] = value;
                        return values;
                    }));
                }
                return result.map(factory);
            }
        };
    }

    public static final class P3<O, T1, T2, T3> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        public P3(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3) {
            this.fields = List.of(t1, t2, t3);
        }

        @SuppressWarnings("unchecked")
        public Codec<O> apply(RecordCodecBuilder.Instance<O> instance, Function3<T1, T2, T3, O> function) {
            return record(fields, v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2]));
        }
    }

    public static final class P10<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        public P10(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3,
                RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6,
                RecordCodecBuilder<O, T7> t7, RecordCodecBuilder<O, T8> t8, RecordCodecBuilder<O, T9> t9,
                RecordCodecBuilder<O, T10> t10) {
            this.fields = List.of(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10);
        }

        @SuppressWarnings("unchecked")
        public Codec<O> apply(RecordCodecBuilder.Instance<O> instance,
                Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, O> function) {
            return record(fields, v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4],
                    (T6) v[5], (T7) v[6], (T8) v[7], (T9) v[8], (T10) v[9]));
        }
    }
}
