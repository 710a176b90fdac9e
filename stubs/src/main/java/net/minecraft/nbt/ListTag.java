// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Object> {
    /**
     * An index out of range throws here, while Minecraft returns an empty tag.
     */
    public CompoundTag getCompound(int index) { return this.get(index) instanceof CompoundTag tag ? tag : new CompoundTag(); }
}
