// Stand-in for Minecraft.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String text;
    private final boolean translated;
    private Component(String text, boolean translated) { this.text = text; this.translated = translated; }
    public static Component translatable(String key) { return new Component(key, true); }
    public static Component literal(String text) { return new Component(text, false); }
    public String getString() { return this.translated ? LANGUAGE.getOrDefault(this.text, this.text) : this.text; }

    /**
     * Minecraft's Component has no such method. Fills one shared table from the namespace's en_us
     * file only, so a later namespace overwrites equal keys.
     */
    public static void loadLanguage(String namespace) {
        ResourceLocation lang = ResourceLocation.fromNamespaceAndPath(namespace, "lang/en_us.json");
        Minecraft.ResourceManager resources = Minecraft.getInstance().getResourceManager();
        if (resources.getResource(lang).isPresent()) {
            resources.readJson(lang).entrySet().forEach(entry -> LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
        }
    }
}
