// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();
    public void put(String key, Object value) { this.tags.put(key, value); }
    public void putInt(String key, int value) { this.put(key, value); }
    public boolean contains(String key) { return this.tags.containsKey(key); }
    /**
     * The type argument is ignored here, while Minecraft returns an empty list when the stored
     * list holds another element type.
     */
    public ListTag getList(String key, int type) { return this.tags.get(key) instanceof ListTag list ? list : new ListTag(); }
    public CompoundTag getCompound(String key) { return this.tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }
    public String getString(String key) { return this.tags.get(key) instanceof String value ? value : ""; }
    public int getInt(String key) { return this.tags.get(key) instanceof Integer value ? value : 0; }
    public boolean getBoolean(String key) { return Boolean.TRUE.equals(this.tags.get(key)); }
    public UUID getUUID(String key) { return this.tags.get(key) instanceof UUID value ? value : null; }
}
