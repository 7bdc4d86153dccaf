// Stand-in for net.minecraft.util.Mth (Minecraft); plain, for running the mod here.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    public static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }
}
