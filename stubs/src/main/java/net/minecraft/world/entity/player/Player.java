// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    static { AttributeSupplier.DEFAULTS.put(EntityType.PLAYER, createLivingAttributes().build()); }
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public AbstractContainerMenu containerMenu;
    protected Player(Level level) { super(EntityType.PLAYER, level); }
    public Inventory getInventory() { return this.inventory; }
    public Abilities getAbilities() { return this.abilities; }

    /** The main hand holds the first hotbar slot; the off hand holds nothing. */
    public ItemStack getItemInHand(InteractionHand hand) {
        // Minecraft uses the selected hotbar slot and the offhand slot instead.
        return hand == InteractionHand.MAIN_HAND ? this.inventory.getItem(0) : ItemStack.EMPTY;
    }

    public InteractionResult interactOn(Entity entity, InteractionHand hand) { return entity.interact(this, hand); }

    public static class Abilities {
        public boolean instabuild;
    }
}
