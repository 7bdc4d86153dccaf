// Stand-in for net.minecraft.util.ExtraCodecs (Minecraft); plain, for running the mod here.
package net.minecraft.util;

import com.mojang.serialization.Codec;

/** Shared codecs. */
public final class ExtraCodecs {
    public static final Codec<Integer> NON_NEGATIVE_INT = Codec.intRange(0, Integer.MAX_VALUE);

    private ExtraCodecs() {
    }
}
