// Stand-in for net.minecraft.ChatFormatting (Minecraft); plain, for running the mod here.
package net.minecraft;

public enum ChatFormatting {
    AQUA,
    DARK_GRAY,
    GOLD,
    GRAY,
    GREEN,
    YELLOW
}
