// Stand-in for net.minecraft.world.item.TooltipFlag (Minecraft); plain, for running the mod here.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;

    boolean isAdvanced();
}
