// Stand-in for net.minecraft.client.gui.components.AbstractSliderButton (Minecraft); plain, for running the mod here.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/**
 * A slider whose value runs from 0 at its left end to 1 at its right.
 */
public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    /**
     * The 8 px handle keeps 4 px from either end: on a 200 px slider at x 0, a click at 104 is
     * value 0.5.
     */
    @Override
    protected void onClick(double mouseX, double mouseY) {
        double clicked = Math.min(Math.max((mouseX - (getX() + 4)) / (width - 8), 0.0D), 1.0D);
        if (clicked != value) {
            value = clicked;
            applyValue();
        }
        updateMessage();
    }
}
