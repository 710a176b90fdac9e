// Stand-in for Minecraft.
package net.minecraft.world;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer {
    private final ItemStack[] items;
    public SimpleContainer(int size) { this.items = new ItemStack[size]; Arrays.fill(this.items, ItemStack.EMPTY); }
    public ItemStack getItem(int slot) { return this.items[slot]; }
    public void setItem(int slot, ItemStack stack) { this.items[slot] = stack; this.setChanged(); }

    public ItemStack removeItem(int slot, int amount) {
        ItemStack taken = this.items[slot].split(amount);
        if (this.items[slot].isEmpty()) this.items[slot] = ItemStack.EMPTY;
        this.setChanged();
        return taken;
    }

    /**
     * Notifies nothing here, while Minecraft's version calls its registered listeners.
     */
    public void setChanged() {}
}
