// Stand-in for net.minecraft.network.chat.MutableComponent (Minecraft); plain, for running the mod here.
package net.minecraft.network.chat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/**
 * A translatable text with its arguments. Nothing is drawn here, so a style, which only colours
 * the text, is not kept.
 */
public class MutableComponent implements Component {
    private static final Pattern PLACEHOLDER = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");

    private final String key;
    private final Object[] args;

    MutableComponent(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting style) {
        return this;
    }

    /**
     * Fills %s and %d in order and %1$s by position, so "%s: %s/%s" with (Damage, 2, 5) reads
     * "Damage: 2/5". An unknown key shows as the key itself.
     */
    @Override
    public String getString() {
        Matcher matcher = PLACEHOLDER.matcher(Language.getInstance().getOrDefault(key));
        StringBuilder text = new StringBuilder();
        int next = 0;
        while (matcher.find()) {
            String replacement;
            if (matcher.group(2).equals("%")) {
                replacement = "%";
            } else {
                int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
                Object arg = index < args.length ? args[index] : "";
                replacement = arg instanceof Component component ? component.getString() : String.valueOf(arg);
            }
            matcher.appendReplacement(text, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(text);
        return text.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
