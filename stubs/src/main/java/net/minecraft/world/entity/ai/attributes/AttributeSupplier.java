// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.world.entity.EntityType;

public record AttributeSupplier(Map<String, Double> values) {
    /** The attributes that each living entity type was given at start-up. */
    public static final Map<EntityType<?>, AttributeSupplier> DEFAULTS = new HashMap<>();

    public static class Builder {
        private final Map<String, Double> values = new HashMap<>();
        public Builder add(String attribute, double value) { this.values.put(attribute, value); return this; }
        public AttributeSupplier build() { return new AttributeSupplier(Map.copyOf(this.values)); }
    }
}
