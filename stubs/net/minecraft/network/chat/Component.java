// Stand-in for Minecraft's Component: literal or translatable text with appended parts; translatable keys
// resolve through the mod's en_us.json, and an unknown key reads as itself.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class Component {

    private static final Map<String, String> LANG = loadLanguage("/assets/torrevik/lang/en_us.json");
    /** The vanilla keys the mod shows (the game's own language file is not here). */
    private static final Map<String, String> VANILLA = Map.of("gui.done", "Done");

    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting style;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public Component append(String sibling) {
        return append(literal(sibling));
    }

    public Component withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    public Component copy() {
        Component copy = new Component(text, args).withStyle(style);
        copy.siblings.addAll(siblings);
        return copy;
    }

    public String getString() {
        StringBuilder out = new StringBuilder(args == null ? text : translate());
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    private String translate() {
        // Only the mod's en_us.json and the one vanilla key resolve here, whatever language is
        // selected. Minecraft looks keys up in the current language.
        String pattern = LANG.getOrDefault(text, VANILLA.get(text));
        if (pattern == null) {
            return text;
        }
        return String.format(pattern, Arrays.stream(args)
                .map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray());
    }

    private static Map<String, String> loadLanguage(String resource) {
        try (InputStream in = Component.class.getResourceAsStream(resource)) {
            return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, String>>() {}.getType());
        } catch (Exception e) {
            return Map.of();
        }
    }
}
