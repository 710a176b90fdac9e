// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.*;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private boolean noAi;
    private boolean persistenceRequired;
    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); this.registerGoals(); }
    protected void registerGoals() {}
    public PathNavigation getNavigation() { return this.navigation; }
    public void setNoAi(boolean noAi) { this.noAi = noAi; }
    public boolean isNoAi() { return this.noAi; }
    public void setPersistenceRequired() { this.persistenceRequired = true; }
    public boolean isPersistenceRequired() { return this.persistenceRequired; }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) { return this.mobInteract(player, hand); }
    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /**
     * Only returns the given data, while Minecraft's version also sets a random follow range bonus
     * and handedness.
     */
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, SpawnGroupData spawnData) {
        return spawnData;
    }

    public boolean checkSpawnRules(LevelAccessor level, MobSpawnType spawnType) { return true; }

    /**
     * Stores only NoAI, while Minecraft also saves persistence, equipment and more.
     */
    @Override
    protected void addAdditionalSaveData(CompoundTag tag) { super.addAdditionalSaveData(tag); tag.put("NoAI", this.noAi); }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) { super.readAdditionalSaveData(tag); this.noAi = tag.getBoolean("NoAI"); }

    @Override
    public void tick() {
        super.tick();
        if (!this.noAi) {
            this.goalSelector.tick();
            this.navigation.tick();
        }
        this.move();
    }
}
