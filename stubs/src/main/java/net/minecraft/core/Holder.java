// Stand-in for Minecraft.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public record Holder(ResourceKey key) {
    public boolean is(ResourceKey other) { return this.key.equals(other); }
}
