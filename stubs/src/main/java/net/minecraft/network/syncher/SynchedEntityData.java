// Stand-in for Minecraft.
package net.minecraft.network.syncher;

import java.util.*;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> COUNTS = new HashMap<>();
    private final Map<EntityDataAccessor<?>, Object> values;
    private SynchedEntityData(Map<EntityDataAccessor<?>, Object> values) { this.values = values; }

    public static <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) {
        // Counts ids from zero for each class on its own, while Minecraft continues after the
        // superclass's ids.
        return new EntityDataAccessor<>(COUNTS.merge(owner, 1, Integer::sum) - 1);
    }

    /**
     * An undefined accessor gives null here, while Minecraft throws.
     */
    public <T> T get(EntityDataAccessor<T> accessor) { return (T) this.values.get(accessor); }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        if (!this.values.containsKey(accessor)) throw new IllegalArgumentException("Undefined entity data " + accessor.id());
        this.values.put(accessor, value);
    }

    public static class Builder {
        private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            this.values.put(accessor, value);
            return this;
        }

        public SynchedEntityData build() { return new SynchedEntityData(this.values); }
    }
}
