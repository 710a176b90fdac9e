// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private Object value;
    RegistryObject(ResourceLocation id) { this.id = id; }
    void bind(Object value) { this.value = value; }
    public ResourceLocation getId() { return this.id; }

    @Override
    public T get() {
        if (this.value == null) throw new NullPointerException("Registry Object not present: " + this.id);
        return (T) this.value;
    }
}
