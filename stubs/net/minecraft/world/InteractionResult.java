// Stand-in for net.minecraft.world.InteractionResult (Minecraft); plain, for running the mod here.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    PASS
}
