// Stand-in for Minecraft.
package net.minecraft.network.syncher;

/**
 * Keeps only the id, without the serializer that Minecraft stores with it.
 */
public final class EntityDataAccessor<T> {
    private final int id;
    EntityDataAccessor(int id) { this.id = id; }
    public int id() { return this.id; }
}
