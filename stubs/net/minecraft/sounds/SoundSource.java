// Stand-in for net.minecraft.sounds.SoundSource (Minecraft); plain, for running the mod here.
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS
}
