// Stand-in for net.minecraft.world.InteractionHand (Minecraft); plain, for running the mod here.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
