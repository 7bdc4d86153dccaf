// Stand-in for net.minecraft.network.codec.ByteBufCodecs (Minecraft); plain, for running the mod here.
package net.minecraft.network.codec;

import net.minecraft.network.FriendlyByteBuf;

public final class ByteBufCodecs {
    /**
     * Typed over FriendlyByteBuf here; Minecraft's takes a plain ByteBuf.
     */
    public static final StreamCodec<FriendlyByteBuf, Integer> VAR_INT = new StreamCodec<>() {
        @Override
        public Integer decode(FriendlyByteBuf buffer) {
            return buffer.readVarInt();
        }

        @Override
        public void encode(FriendlyByteBuf buffer, Integer value) {
            buffer.writeVarInt(value);
        }
    };

    private ByteBufCodecs() {
    }
}
