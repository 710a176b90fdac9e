// Stand-in for Minecraft.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;
    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; }
    public MenuType<?> getType() { return this.menuType; }
    protected Slot addSlot(Slot slot) { this.slots.add(slot); return slot; }
    public ItemStack getCarried() { return this.carried; }
    public abstract boolean stillValid(Player player);
    public abstract ItemStack quickMoveStack(Player player, int index);

    /**
     * The host's click: a shift-click quick-moves; a plain one picks up the slot's stack, or puts the
     * carried stack into an empty slot that takes it.
     */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // Ignores the button and never merges or swaps; Minecraft's right-click takes half a
        // stack.
        Slot slot = this.slots.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            this.quickMoveStack(player, slotId);
        } else if (this.carried.isEmpty()) {
            if (slot.hasItem() && slot.mayPickup(player)) {
                this.carried = slot.remove(slot.getItem().getCount());
                slot.onTake(player, this.carried);
            }
        } else if (!slot.hasItem() && slot.mayPlace(this.carried)) {
            slot.set(this.carried);
            this.carried = ItemStack.EMPTY;
        }
    }

    protected boolean moveItemStackTo(ItemStack stack, int from, int to, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < to - from && !stack.isEmpty(); i++) {
                Slot slot = this.slots.get(reverse ? to - 1 - i : from + i);
                ItemStack held = slot.getItem();
                if (pass == 0 && !held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack) && held.getCount() < held.getMaxStackSize()) {
                    int count = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                    held.grow(count);
                    stack.shrink(count);
                    slot.setChanged();
                    moved = true;
                } else if (pass == 1 && held.isEmpty() && slot.mayPlace(stack)) {
                    // Minecraft also caps this by the slot's own limit.
                    slot.set(stack.split(stack.getMaxStackSize()));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
