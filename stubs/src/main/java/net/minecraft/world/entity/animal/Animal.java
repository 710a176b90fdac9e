// Stand-in for Minecraft.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    private int inLove;
    protected Animal(EntityType<? extends Animal> type, Level level) { super(type, level); }
    public abstract boolean isFood(ItemStack stack);

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (this.isFood(stack) && this.getAge() == 0 && this.canFallInLove()) {
            if (!player.getAbilities().instabuild) stack.shrink(1);
            this.setInLove(player);
            return InteractionResult.sidedSuccess(this.level().isClientSide);
        }
        return super.mobInteract(player, hand);
    }

    public boolean canFallInLove() { return this.inLove <= 0; }
    /**
     * The player is ignored; Minecraft records them as the love cause.
     */
    public void setInLove(Player player) { this.inLove = 600; }
    public boolean isInLove() { return this.inLove > 0; }
    public void resetLove() { this.inLove = 0; }

    /**
     * Spawns nothing; Minecraft's creates the offspring.
     */
    public void spawnChildFromBreeding(ServerLevel level, Animal mate) {}

    @Override
    public void tick() {
        super.tick();
        if (this.getAge() != 0) this.inLove = 0;
        if (this.inLove > 0) this.inLove--;
    }
}
