// Stand-in for net.minecraft.network.chat.Component (Minecraft); plain, for running the mod here.
package net.minecraft.network.chat;

public interface Component {
    /**
     * The text as the game shows it: translated in English, arguments filled in.
     */
    String getString();

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args);
    }

    static MutableComponent empty() {
        return new MutableComponent("", new Object[0]);
    }
}
