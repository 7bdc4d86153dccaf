// Stand-in for net.minecraft.client.gui.components.AbstractWidget (Minecraft); plain, for running the mod here.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/**
 * A rectangle on a screen with a label that reacts to a click.
 */
public abstract class AbstractWidget {
    private final int x;
    private final int y;
    protected final int width;
    protected final int height;
    private Component message;
    public boolean active = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    /**
     * A left click at the given screen position; an inactive widget ignores it.
     */
    public void mouseClicked(double mouseX, double mouseY) {
        if (active) {
            onClick(mouseX, mouseY);
        }
    }

    protected abstract void onClick(double mouseX, double mouseY);
}
