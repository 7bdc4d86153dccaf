// Stand-in for com.mojang.serialization.Codec (DataFixerUpper); plain, for running the mod here.
package com.mojang.serialization;

import java.util.Locale;
import java.util.function.Function;

/** Two-way conversion between a value and its plain Java form. */
public interface Codec<A> {
    Codec<Integer> INT = number(Number::intValue);
    Codec<Float> FLOAT = number(Number::floatValue);
    Codec<Long> LONG = number(Number::longValue);

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    static Codec<Integer> intRange(int minInclusive, int maxInclusive) {
        Function<Integer, DataResult<Integer>> check = value -> value >= minInclusive && value <= maxInclusive
                ? DataResult.success(value)
                : DataResult.error(() -> String.format(Locale.ROOT, "Value %d outside of range [%d:%d]",
                        value, minInclusive, maxInclusive));
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Integer input) {
                return check.apply(input).flatMap(value -> INT.encodeStart(ops, value));
            }

            @Override
            public <T> DataResult<Integer> parse(DynamicOps<T> ops, T input) {
                return INT.parse(ops, input).flatMap(check);
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this, false, null);
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        // Encoding always writes the entry here, even when it equals the default; DataFixerUpper's
        // optionalFieldOf omits it then.
        return new MapCodec<>(name, this, true, defaultValue);
    }

    private static <N extends Number> Codec<N> number(Function<Number, N> convert) {
        return new Codec<>() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, N input) {
                // Returns the number unchanged and ignores ops, whereas DataFixerUpper encodes
                // through ops.
                return DataResult.success((T) input);
            }

            @Override
            public <T> DataResult<N> parse(DynamicOps<T> ops, T input) {
                return input instanceof Number number
                        ? DataResult.success(convert.apply(number))
                        : DataResult.error(() -> "Not a number: " + input);
            }
        };
    }
}
