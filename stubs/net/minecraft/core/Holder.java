// Stand-in for net.minecraft.core.Holder (Minecraft); plain, for running the mod here.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/**
 * A reference to a registry value.
 */
public interface Holder<T> {
    T value();

    static <T> Holder<T> direct(T value) {
        return new Direct<>(value);
    }

    record Direct<T>(T value) implements Holder<T> {
    }

    /**
     * A holder that knows its registry key.
     */
    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
    }
}
