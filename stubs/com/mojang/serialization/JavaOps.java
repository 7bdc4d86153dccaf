// Stand-in for com.mojang.serialization.JavaOps (DataFixerUpper); plain, for running the mod here.
package com.mojang.serialization;

/** Plain Java values: numbers as Number, records as Map<String, Object>. */
public final class JavaOps implements DynamicOps<Object> {
    public static final JavaOps INSTANCE = new JavaOps();

    private JavaOps() {
    }
}
