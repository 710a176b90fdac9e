// Stand-in for Minecraft.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final SimpleContainer container;
    private final int slot;
    /**
     * The x and y screen positions are dropped; Minecraft's Slot keeps them.
     */
    public Slot(SimpleContainer container, int slot, int x, int y) { this.container = container; this.slot = slot; }
    public boolean mayPlace(ItemStack stack) { return true; }
    public boolean mayPickup(Player player) { return true; }
    public ItemStack getItem() { return this.container.getItem(this.slot); }
    public boolean hasItem() { return !this.getItem().isEmpty(); }
    public void set(ItemStack stack) { this.container.setItem(this.slot, stack); this.setChanged(); }
    public ItemStack remove(int amount) { return this.container.removeItem(this.slot, amount); }
    public void onTake(Player player, ItemStack stack) { this.setChanged(); }
    public void setChanged() { this.container.setChanged(); }
}
