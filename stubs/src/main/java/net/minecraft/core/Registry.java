// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

    public <V extends T> V register(ResourceLocation id, V value) {
        // Replaces a duplicate ID silently, unlike Minecraft, which throws.
        this.byId.put(id, value);
        this.ids.put(value, id);
        return value;
    }

    public T get(ResourceLocation id) { return this.byId.get(id); }
    public ResourceLocation getKey(T value) { return this.ids.get(value); }
    public Set<ResourceLocation> keySet() { return this.byId.keySet(); }
}
