// Stand-in for com.mojang.serialization.DynamicOps (DataFixerUpper); plain, for running the mod here.
package com.mojang.serialization;

/** Marker for a serialized form; only {@link JavaOps} exists here. */
public interface DynamicOps<T> {
}
