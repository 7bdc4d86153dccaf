// Stand-in for net.minecraft.world.entity.player.Abilities (Minecraft); plain, for running the mod here.
package net.minecraft.world.entity.player;

public class Abilities {
    /**
     * Creative mode: blocks and materials are not used up.
     */
    public boolean instabuild;
}
