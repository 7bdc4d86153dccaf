// Stand-in for net.minecraft.world.item.component.TooltipDisplay (Minecraft); plain, for running the mod here.
package net.minecraft.world.item.component;

/**
 * Which tooltip parts are hidden; nothing is hidden here.
 */
public final class TooltipDisplay {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay();

    private TooltipDisplay() {
    }
}
