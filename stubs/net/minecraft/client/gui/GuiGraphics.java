// Stand-in for net.minecraft.client.gui.GuiGraphics (Minecraft); plain, for running the mod here.
package net.minecraft.client.gui;

/**
 * Draws a screen; nothing is rendered here, so drawing does nothing.
 */
public class GuiGraphics {
    public void fill(int minX, int minY, int maxX, int maxY, int color) {
    }
}
