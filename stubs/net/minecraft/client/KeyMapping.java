// Stand-in for net.minecraft.client.KeyMapping (Minecraft); plain, for running the mod here.
package net.minecraft.client;

public class KeyMapping {
    private boolean isDown;

    public KeyMapping(String name) {
    }

    public boolean isDown() {
        return isDown;
    }

    public void setDown(boolean isDown) {
        this.isDown = isDown;
    }
}
