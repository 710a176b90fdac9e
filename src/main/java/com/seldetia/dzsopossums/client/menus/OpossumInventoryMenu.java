/*
 * Container menu for an opossum. Slots 0 to 7 show its stomach list, slot 8 holds a cosmetic item,
 * slots 9 to 35 are the player's main grid and slots 36 to 44 the hotbar. The stomach slots never
 * accept items. They read from and remove from the entity's stomach list directly, so the list is
 * the only storage behind them. The cosmetic slot writes every change back to the entity. The
 * server builds the menu with the entity itself, while the client rebuilds it from an entity id in
 * the buffer. Because the client lookup can come back null, every slot override checks for a null
 * opossum.
 */
package com.seldetia.dzsopossums.client.menus;

import com.seldetia.dzsopossums.entity.OpossumEntity;
import com.seldetia.dzsopossums.inventory.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class OpossumInventoryMenu extends AbstractContainerMenu {

    private final OpossumEntity opossum;
    private static final int STOMACH_SIZE = 8;

    public OpossumInventoryMenu(int id, Inventory playerInv, OpossumEntity opossum) {
        super(ModMenuTypes.OPOSSUM_INVENTORY.get(), id);
        this.opossum = opossum;
        setupSlots(playerInv);
    }

    /**
     * Client-side constructor. It reads the entity id as an int and looks it up in the client
     * level. getEntity yields null for an unknown id, and the cast keeps that null.
     */
    public OpossumInventoryMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
        super(ModMenuTypes.OPOSSUM_INVENTORY.get(), id);
        int entityId = buf.readInt();
        this.opossum = (OpossumEntity) playerInv.player.level().getEntity(entityId);
        setupSlots(playerInv);
    }

    private void setupSlots(Inventory playerInv) {
        // 8 stomach slots (row 1), backed by the opossum's stomach list
        for (int i = 0; i < STOMACH_SIZE; i++) {
            // slotIndex is a final copy of the loop variable so the anonymous Slot can capture it.
            final int slotIndex = i;
            // The one-item SimpleContainer exists only to satisfy Slot's constructor. Every read
            // and write is overridden to reach the stomach list at slotIndex instead. The x
            // position is 8 + i*18, so slot 7 sits at 134.
            this.addSlot(new Slot(new SimpleContainer(1), 0, 8 + i * 18, 50) {

                @Override
                public boolean mayPlace(@NotNull ItemStack stack) {
                    // Never allow manual placement — stomach only via eating
                    return false;
                }

                @Override
                public boolean mayPickup(@NotNull Player player) {
                    // Only allow pickup if there's actually an item at this index
                    return opossum != null && slotIndex < opossum.getStomach().size();
                }

                @Override
                public @NotNull ItemStack getItem() {
                    if (opossum == null) return ItemStack.EMPTY;
                    var stomach = opossum.getStomach();
                    if (slotIndex >= stomach.size()) return ItemStack.EMPTY;
                    return stomach.get(slotIndex);
                }

                @Override
                public void set(@NotNull ItemStack stack) {
                    if (opossum == null) return;
                    var stomach = opossum.getStomach();
                    if (stack.isEmpty()) {
                        // Remove from this position
                        if (slotIndex < stomach.size()) stomach.remove(slotIndex);
                    } else {
                        // Pad stomach list to required size
                        while (stomach.size() <= slotIndex) stomach.add(ItemStack.EMPTY);
                        stomach.set(slotIndex, stack);
                    }
                    setChanged();
                }

                @Override
                public boolean hasItem() {
                    if (opossum == null) return false;
                    var stomach = opossum.getStomach();
                    return slotIndex < stomach.size() && !stomach.get(slotIndex).isEmpty();
                }

                @Override
                public @NotNull ItemStack remove(int amount) {
                    if (opossum == null) return ItemStack.EMPTY;
                    var stomach = opossum.getStomach();
                    if (slotIndex >= stomach.size()) return ItemStack.EMPTY;
                    ItemStack stack = stomach.get(slotIndex);
                    if (stack.isEmpty()) return ItemStack.EMPTY;
                    // split removes up to amount from the live stack in the list and returns it.
                    // For example, taking 1 from a stack of 3 leaves 2 in place. Only when the
                    // stack empties is its list entry removed, which shifts the later slots.
                    ItemStack taken = stack.split(amount);
                    if (stack.isEmpty()) {
                        stomach.remove(slotIndex);
                    }
                    return taken;
                }

                @Override
                public void onTake(@NotNull Player player, @NotNull ItemStack stack) {
                    super.onTake(player, stack);
                }
            });
        }

        // Cosmetic slot — changes are written back to the entity
        SimpleContainer cosmeticContainer = new SimpleContainer(1);
        if (opossum != null && !opossum.getCosmeticItem().isEmpty()) {
            cosmeticContainer.setItem(0, opossum.getCosmeticItem());
        }
        this.addSlot(new Slot(cosmeticContainer, 0, 152, 50) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) { return true; }

            @Override
            public void setChanged() {
                // setChanged fires after items are placed or changed here, and getItem is pushed
                // to the entity so it always matches the slot.
                super.setChanged();
                if (opossum != null) opossum.setCosmeticItem(getItem());
            }

            @Override
            public void onTake(@NotNull Player player, @NotNull ItemStack stack) {
                // The entity is cleared before the base onTake runs, so taking the item out leaves
                // no cosmetic behind.
                if (opossum != null) opossum.setCosmeticItem(ItemStack.EMPTY);
                super.onTake(player, stack);
            }
        });
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9 to 35 are the main grid. Rows land at y 88, 106 and 124, and
                // columns at x 8 to 152.
                this.addSlot(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 89 + row * 18 - 1));
            }
        }
        for (int col = 0; col < 9; col++) {
            // Inventory indices 0 to 8 are the hotbar, which sits below the main grid at y 145.
            this.addSlot(new Slot(playerInv, col, 8 + col * 18, 145));
        }
    }

    public OpossumEntity getOpossum() { return opossum; }

    @Override
    public boolean stillValid(@NotNull Player player) {
        if (opossum == null) return false;
        // The menu closes once the opossum dies or the player is 8 or more blocks away.
        return opossum.isAlive() && opossum.distanceTo(player) < 8.0F;
    }

    @Override
    public @NotNull ItemStack quickMoveStack(@NotNull Player player, int idx) {
        ItemStack itemstack = ItemStack.EMPTY;
        Slot slot = this.slots.get(idx);
        if (slot.hasItem()) {
            ItemStack stack = slot.getItem();
            itemstack = stack.copy();

            int stomachSize = opossum != null ? opossum.getStomach().size() : 0;
            // For example, with three stomach items, indices 0 to 2 pass, while the cosmetic slot
            // at 8 and the player slots at 9 onward return EMPTY and do not move.
            if (idx >= stomachSize) return ItemStack.EMPTY; // only filled stomach slots can be shift-clicked

            // Move into the player inventory slots, past the stomach and cosmetic slots
            if (!this.moveItemStackTo(stack, STOMACH_SIZE + 1, this.slots.size(), true))
                return ItemStack.EMPTY;

            // On a stomach slot, set(EMPTY) removes the list entry, so a fully moved stack leaves
            // no gap.
            if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
            else slot.setChanged();
        }
        // The return value is the copy taken before the move. It is EMPTY when nothing could be
        // moved.
        return itemstack;
    }
}
