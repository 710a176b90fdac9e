/*
 * A tamable opossum mob whose behaviour runs server-side and whose state reaches the GeckoLib
 * animation on the client through synced entity data. When hurt, an adult either gets a temporary
 * speed boost, if it is carrying baby riders, or may freeze and play dead for a countdown. Each
 * server tick sets movement speed from that boost, day or night, and age. Breeding spawns two or
 * three babies tagged with the mother's UUID, and riders are seated crosswise on the mother's
 * back. A stomach of up to eight item stacks is filled through canEat or canAccept followed by
 * eatItem, saved to NBT, and dropped on death.
 */
package com.seldetia.dzsopossums.entity;

import com.seldetia.dzsopossums.client.goals.PickUpItemGoal;
import com.seldetia.dzsopossums.client.goals.RideMotherGoal;
import com.seldetia.dzsopossums.client.goals.StayNearMotherGoal;
import com.seldetia.dzsopossums.client.menus.OpossumInventoryMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class OpossumEntity extends TamableAnimal implements GeoEntity {

    /**
     * One GeckoLib animation cache per entity instance, returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Synced so the client animation controller can show the play-dead pose; the server sets it
     * and restores it from the saved countdown on load.
     */
    private static final EntityDataAccessor<Boolean> PLAYING_DEAD =
            SynchedEntityData.defineId(OpossumEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Empty for opossums that were not born from breeding; spawnChildFromBreeding fills it once
     * the baby is in the world.
     */
    private static final EntityDataAccessor<Optional<UUID>> MOTHER_ID =
            SynchedEntityData.defineId(OpossumEntity.class, EntityDataSerializers.OPTIONAL_UUID);
    /**
     * Ticks left at the 0.55 flee speed; it counts down server-side in tick and is not saved, so a
     * reload ends any boost.
     */
    private int fleeBoostTimer = 0;
    /**
     * 100 ticks is five seconds at the normal 20 ticks per second.
     */
    private static final int FLEE_BOOST_DURATION = 100;
    /**
     * Ticks left playing dead, counted down on the server and saved as PlayDeadTimer.
     */
    private int playDeadTimer = 0;
    /**
     * 300 ticks is fifteen seconds at 20 ticks per second.
     */
    private static final int PLAY_DEAD_DURATION = 300;
    /**
     * Each entry is a whole stack, so capacity limits the number of distinct stacks, not the
     * number of items.
     */
    private final List<ItemStack> stomach = new ArrayList<>();
    private static final int STOMACH_CAPACITY = 8;
    /**
     * Lets an optional stack be synced by mapping it onto the optional stack codec: Optional.empty
     * travels as ItemStack.EMPTY, and an empty stack read back becomes Optional.empty, so no
     * present-but-empty value reaches readers.
     */
    private static final EntityDataSerializer<Optional<ItemStack>> OPTIONAL_ITEM_SERIALIZER = new EntityDataSerializer<>() {
        @Override
        public StreamCodec<? super RegistryFriendlyByteBuf, Optional<ItemStack>> codec() {
            return ItemStack.OPTIONAL_STREAM_CODEC
                    .map(stack -> stack.isEmpty() ? Optional.<ItemStack>empty() : Optional.of(stack),
                            opt -> opt.orElse(ItemStack.EMPTY));
        }

        // Copies the contained stack so a stored synced value never shares a mutable stack with
        // the caller.
        @Override
        public Optional<ItemStack> copy(Optional<ItemStack> value) {
            return value.map(ItemStack::copy);
        }
    };
    private static final EntityDataAccessor<Optional<ItemStack>> COSMETIC_ITEM =
            SynchedEntityData.defineId(OpossumEntity.class, OPTIONAL_ITEM_SERIALIZER);
    private static final String STOMACH_TAG = "StomachItems";
    /**
     * Declared blank so it is assigned in the static block after the custom serializer has been
     * registered.
     */
    private static final EntityDataAccessor<Boolean> IS_SITTING;

    static {
        // Registers the serializer with the entity data registry when the class loads, which gives
        // it an id for network sync of COSMETIC_ITEM.
        EntityDataSerializers.registerSerializer(OPTIONAL_ITEM_SERIALIZER);
        IS_SITTING = SynchedEntityData.defineId(OpossumEntity.class, EntityDataSerializers.BOOLEAN);
    }

    public OpossumEntity(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    /**
     * Base values for registration; the movement speed is overwritten on every server tick by
     * tick(), so 0.24 applies only until the first tick.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return TamableAnimal.createLivingAttributes()
                .add(Attributes.MAX_HEALTH, 8.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.24D)
                .add(Attributes.FOLLOW_RANGE, 12.0D);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {
        // Every accessor read or set in this class needs a default here, so a new synced field
        // must be added to this list too.
        super.defineSynchedData(builder);
        builder.define(PLAYING_DEAD, false);
        builder.define(MOTHER_ID, Optional.empty());
        builder.define(COSMETIC_ITEM, Optional.empty());
        builder.define(IS_SITTING, false);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers take priority, so riding and staying near the mother come before every
        // other goal.
        this.goalSelector.addGoal(1, new RideMotherGoal(this));
        this.goalSelector.addGoal(2, new StayNearMotherGoal(this));
        // Item pickup is turned off while the opossum is ordered to sit, so a sitting pet stays
        // put.
        this.goalSelector.addGoal(3, new PickUpItemGoal(this) {
            @Override
            public boolean canUse() {
                return !OpossumEntity.this.isOrderedToSit() && super.canUse();
            }
        });
        this.goalSelector.addGoal(4, new BreedGoal(this, 1.0D));
        this.goalSelector.addGoal(5, new SitWhenOrderedToGoal(this));
        this.goalSelector.addGoal(6, new FollowOwnerGoal(this, 1.2D, 5.0F, 2.0F));
        // Flees players within 6 blocks at walk speed 1.0, or 1.4 when close, but only while
        // untamed; wolves are always avoided.
        this.goalSelector.addGoal(7, new AvoidEntityGoal<>(this, Player.class, 6.0f, 1.0D, 1.4D) {
            @Override
            public boolean canUse() {
                return !OpossumEntity.this.isTame() && super.canUse();
            }
        });
        this.goalSelector.addGoal(8, new AvoidEntityGoal<>(this, Wolf.class, 6.0f, 1.0D, 1.4D));
        this.goalSelector.addGoal(9, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.goalSelector.addGoal(10, new LookAtPlayerGoal(this, Player.class, 6.0f));
        this.goalSelector.addGoal(11, new RandomLookAroundGoal(this));
    }

    /**
     * Any damage while playing dead is refused outright. After a real hit from a living attacker,
     * an adult with baby riders gets the flee boost; otherwise an adult plays dead 70 percent of
     * the time. Babies never react, and damage from non-entity sources never starts either
     * reaction.
     */
    @Override
    public boolean hurt(@NotNull DamageSource source, float amount) {
        if (isPlayingDead()) {
            return false;
        }

        boolean wasHurt = super.hurt(source, amount);
        if (wasHurt && source.getEntity() instanceof LivingEntity) {
            if (!this.isBaby() && this.hasRidingBabies()) {
                this.fleeBoostTimer = FLEE_BOOST_DURATION;
            } else if (wasHurt && !this.isBaby() && this.random.nextFloat() < 0.7f) {
                startPlayingDead();
            }
        }
        return wasHurt;
    }

    /**
     * Turning on NoAi stops all goals and zeroing the velocity halts the body, so the opossum lies
     * still until the timer runs out.
     */
    private void startPlayingDead() {
        this.entityData.set(PLAYING_DEAD, true);
        this.playDeadTimer = PLAY_DEAD_DURATION;
        this.setNoAi(true);
        this.setDeltaMovement(0, 0, 0);
    }

    private void stopPlayingDead() {
        this.entityData.set(PLAYING_DEAD, false);
        // Clears NoAi unconditionally, so the entity's AI resumes when the pose ends.
        this.playDeadTimer = 0;
        this.setNoAi(false);
    }

    public boolean isPlayingDead() {
        return this.entityData.get(PLAYING_DEAD);
    }

    @Override
    public void tick() {
        super.tick();

        // The countdown runs only on the server, and the synced flag carries the result to
        // clients; a timer of 1 becomes 0 on this tick and the pose ends.
        if (!this.level().isClientSide && this.isPlayingDead()) {
            this.playDeadTimer--;
            if (this.playDeadTimer <= 0) {
                stopPlayingDead();
            }
        }

        // Recomputed every server tick, so the last value set always wins. A flee boost forces
        // 0.55; otherwise at night a baby gets 0.36 and an adult 0.30, and by day a baby gets 0.28
        // and an adult 0.22.
        if (!this.level().isClientSide) {
            boolean isNight = !this.level().isDay();
            double baseSpeed;
            if (this.fleeBoostTimer > 0) {
                this.fleeBoostTimer--;
                baseSpeed = 0.55D;
            } else {
                if (isNight) {
                    baseSpeed = this.isBaby() ? 0.36D : 0.30D;
                } else {
                    baseSpeed = this.isBaby() ? 0.28D : 0.22D;
                }
            }

            AttributeInstance speedAttr = this.getAttribute(Attributes.MOVEMENT_SPEED);
            // Only sets the base value, so any modifiers on the attribute still stack on top.
            if (speedAttr != null) {
                speedAttr.setBaseValue(baseSpeed);
            }
        }
    }

    @Override
    public boolean isFood(ItemStack stack) {
        // Apples are the breeding food that the inherited interaction handles; taming uses sweet
        // berries in mobInteract instead.
        return stack.is(Items.APPLE);
    }

    /**
     * Returns null if the entity type cannot create an instance, and callers check for that;
     * -24000 keeps the baby young for 24000 ticks, or twenty minutes.
     */
    @Override
    public @Nullable AgeableMob getBreedOffspring(@NotNull ServerLevel level, @NotNull AgeableMob other) {
        OpossumEntity baby = ModEntities.OPOSSUM.get().create(level);
        if (baby != null) {
            baby.setAge(-24000);
        }
        return baby;
    }

    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar registrar) {
        // Checks run in priority order each frame: playing dead, then riding another opossum, then
        // the synced sitting flag, then walking, else idle; 5 is the transition length in ticks.
        registrar.add(new AnimationController<>(this, "main_controller", 5, (state) -> {

            if (this.isPlayingDead()) {
                state.getController().setAnimationSpeed(3.0D);
                // Plays the play-dead pose at triple speed and then holds the last frame instead
                // of looping.
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.opossum.play_dead"));
            }

            if (this.isPassenger() && this.getVehicle() instanceof OpossumEntity) {
                state.getController().setAnimationSpeed(0.25D);
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.opossum.sleep"));
            }

            // Reads the synced flag rather than the order to sit, because that flag is what the
            // client receives.
            if (this.isSittingForClient()) {
                state.getController().setAnimationSpeed(0.25D);
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.opossum.sleep"));
            }

            if (state.isMoving()) {
                // The walk cycle is sped up to twice its authored rate while moving.
                state.getController().setAnimationSpeed(2.0D);
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.opossum.walk"));
            }

            return state.setAndContinue(RawAnimation.begin().thenLoop("animation.opossum.idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    // =================================================================================
    // SUONI
    // =================================================================================

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.CAT_HISS;
    }

    @Override
    protected SoundEvent getHurtSound(@NotNull DamageSource source) {
        return SoundEvents.RABBIT_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.RABBIT_DEATH;
    }

    public float getScale() {
        // Babies render at half size.
        return this.isBaby() ? 0.5F : 1.0F;
    }

    /**
     * Spawns two or three babies instead of a single one, each placed at this parent's position.
     * Afterwards both parents get 6000 ticks, or five minutes, of breeding cooldown, and their
     * love state is cleared.
     */
    @Override
    public void spawnChildFromBreeding(@NotNull ServerLevel level, @NotNull Animal mate) {
        int babyCount = 2 + this.random.nextInt(2); // 2-3 gattini

        for (int i = 0; i < babyCount; i++) {
            OpossumEntity baby = (OpossumEntity) this.getBreedOffspring(level, mate);
            if (baby != null) {
                baby.setAge(-24000);
                baby.moveTo(this.getX(), this.getY(), this.getZ());

                // Se la madre è domestica, anche il piccolo lo diventa
                if (this.isTame()) {
                    // A tame baby takes its owner from the parent this method runs on and is made
                    // persistent so it does not despawn.
                    baby.setTame(true, false);
                    baby.setOwnerUUID(this.getOwnerUUID());
                    baby.setPersistenceRequired();
                }

                level.addFreshEntity(baby);

                // The mother id is set after the baby is added to the level, and the synced value
                // then reaches clients.
                baby.setMotherId(this.getUUID());
            }
        }

        this.setAge(6000);
        mate.setAge(6000);
        this.resetLove();
        mate.resetLove();
    }

    public void setMotherId(UUID id) {
        this.entityData.set(MOTHER_ID, Optional.of(id));
    }

    public Optional<UUID> getMotherId() {
        return this.entityData.get(MOTHER_ID);
    }

    public boolean hasRidingBabies() {
        // Only baby opossums count, so an adult riding on the back neither triggers the flee boost
        // nor blocks breeding.
        return this.getPassengers().stream().anyMatch(e -> e instanceof OpossumEntity o && o.isBaby());
    }

    @Override
    public boolean canFallInLove() {
        // A mother still carrying babies cannot enter love mode.
        return super.canFallInLove() && !this.hasRidingBabies();
    }

    /**
     * Seats riders by their passenger index: index 0 sits 0.2 back, 1 in the centre, 2 at 0.2
     * forward, all just below the top of the mother's box. With a yaw of 0 the forward vector is
     * (0, 1) in x and z, so index 2 lands 0.2 along +Z; an index outside the table gets no offset.
     */
    @Override
    public void positionRider(@NotNull Entity passenger, Entity.@NotNull MoveFunction moveFunction) {
        if (!this.hasPassenger(passenger)) return;

        List<Entity> passengers = this.getPassengers();
        int index = passengers.indexOf(passenger);

        double[] forwardOffsets = {-0.2, 0.0, 0.2};
        // Sideways offsets are all zero, so the cos and sin sideways terms below add nothing.
        double[] sidewaysOffsets = {0.0, 0.0, 0.0};

        double yOffset = this.getBbHeight() - 0.05;

        double forwardOffset = (index >= 0 && index < forwardOffsets.length) ? forwardOffsets[index] : 0.0;
        double sidewaysOffset = (index >= 0 && index < sidewaysOffsets.length) ? sidewaysOffsets[index] : 0.0;

        double angle = Math.toRadians(this.getYRot());
        double offsetX = -Math.sin(angle) * forwardOffset;
        double offsetZ = Math.cos(angle) * forwardOffset;

        offsetX += Math.cos(angle) * sidewaysOffset;
        offsetZ += Math.sin(angle) * sidewaysOffset;

        double finalX = this.getX() + offsetX;
        double finalY = this.getY() + yOffset;
        double finalZ = this.getZ() + offsetZ;

        moveFunction.accept(passenger, finalX, finalY, finalZ);

        // Riders face 90 degrees from the mother's yaw, lying across her back.
        float rotation = this.getYRot() + 90.0F;
        passenger.setYRot(rotation);
        passenger.setYHeadRot(rotation);

    }

    @Override
    public void rideTick() {
        super.rideTick();
        if (this.isPassenger() && this.getVehicle() instanceof OpossumEntity mother) {
            // Allinea passeggero alla rotazione della madre con offset di 90°
            this.setYRot(mother.getYRot() + 90.0F);
            // Setting the previous yaw as well stops render interpolation from spinning the rider
            // between the old and new rotation.
            this.yRotO = mother.getYRot() + 90.0F;
            this.clampHeadRotationToBody();
        }
    }

    @Override
    protected boolean canAddPassenger(@NotNull Entity passenger) {
        // Consenti fino a tre passeggeri, anche adulti
        return this.getPassengers().size() < 3;
    }

    /**
     * Returns the live list, so changes by callers affect saving and death drops directly.
     */
    public List<ItemStack> getStomach() {
        return this.stomach;
    }

    public int getStomachCount() {
        // Counts items across all stacks, for example 5 apples plus 3 sticks gives 8, unlike
        // isStomachFull, which counts stacks.
        return this.stomach.stream().mapToInt(ItemStack::getCount).sum();
    }

    public boolean isStomachFull() {
        // Checks stacks only, so this can be true while canEat still accepts an item that merges
        // into an existing stack.
        return this.stomach.size() >= STOMACH_CAPACITY;
    }

    /**
     * Returns true for an item that fits whole onto a matching stored stack even when all 8 slots
     * are full, because a match is merged rather than given a new slot. Same rule as canAccept.
     */
    public boolean canEat(ItemStack stack) {
        for (ItemStack stored : stomach) {
            if (ItemStack.isSameItemSameComponents(stored, stack) && stored.getCount() + stack.getCount() <= stored.getMaxStackSize()) return true;
        }
        // No mergeable stack was found, so a new stack is needed and the slot limit decides.
        return stomach.size() < STOMACH_CAPACITY;
    }

    /**
     * Merges into the first stack with the same item and components that it fits whole, so no
     * count grows past the maximum stack size. Anything else is copied in as a new stack only while
     * fewer than 8 are held; otherwise it is silently dropped, so callers should check canEat
     * first.
     */
    public void eatItem(ItemStack stack) {
        for (ItemStack stored : stomach) {
            if (ItemStack.isSameItemSameComponents(stored, stack) && stored.getCount() + stack.getCount() <= stored.getMaxStackSize()) {
                stored.grow(stack.getCount());
                return;
            }
        }
        if (stomach.size() < STOMACH_CAPACITY) {
            // Stored as a copy, so shrinking the caller's stack afterwards does not change what
            // was eaten.
            this.stomach.add(stack.copy());
        }
    }

    @Override
    public void dropCustomDeathLoot(ServerLevel serverLevel, DamageSource source, boolean recentlyHit) {
        // Vanilla loot drops first, then each stomach stack is spawned at the body; the list is
        // cleared afterwards.
        super.dropCustomDeathLoot(serverLevel, source, recentlyHit);
        for (ItemStack stack : this.stomach) {
            this.spawnAtLocation(stack);
        }
        this.stomach.clear();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        // Each stack becomes one compound in a list under StomachItems; the cosmetic item is
        // written only when present.
        ListTag stomachTag = new ListTag();
        for (ItemStack stack : this.stomach) {
            stomachTag.add(stack.save(this.registryAccess()));
        }
        compound.put(STOMACH_TAG, stomachTag);
        ItemStack cosmetic = this.getCosmeticItem();
        if (!cosmetic.isEmpty()) {
            compound.put("CosmeticItem", cosmetic.save(this.registryAccess()));
        }
        compound.putInt("PlayDeadTimer", this.playDeadTimer);
    }

    @Override
    public void readAdditionalSaveData(@NotNull CompoundTag compound) {
        super.readAdditionalSaveData(compound);

        // Tame opossums are marked persistent on every load so they never despawn.
        if (this.isTame()) {
            this.setPersistenceRequired();
        }
        // The synced flag is not saved; it follows the loaded order to sit.
        this.setSittingForClient(this.isOrderedToSit());
        // A saved countdown resumes playing dead; the saved NoAI setting keeps it still meanwhile.
        this.playDeadTimer = compound.getInt("PlayDeadTimer");
        // The flag is rebuilt from the saved countdown, for example 120 ticks left gives true and
        // 0 gives false.
        this.entityData.set(PLAYING_DEAD, this.playDeadTimer > 0);

        // The list is cleared before parsing so loading twice cannot duplicate stacks.
        this.stomach.clear();
        if (compound.contains(STOMACH_TAG)) {
            // 10 is the NBT type id for compound tags, so entries of any other type are ignored.
            ListTag stomachTag = compound.getList(STOMACH_TAG, 10);
            for (int i = 0; i < stomachTag.size(); i++) {
                // parse yields an empty Optional for an entry it cannot read, which is then
                // skipped instead of failing the whole load.
                ItemStack.parse(this.registryAccess(), stomachTag.getCompound(i))
                        .ifPresent(this.stomach::add);
            }
        }

        // Ensure persistence when stomach has contents
        if (!this.stomach.isEmpty()) {
            this.setPersistenceRequired();
        }
        if (compound.contains("CosmeticItem")) {
            // Goes through setCosmeticItem, so the stored value is a copy and an empty parse
            // leaves the item unset.
            ItemStack.parse(this.registryAccess(), compound.getCompound("CosmeticItem"))
                    .ifPresent(this::setCosmeticItem);
        }
    }

    /**
     * An untamed opossum offered sweet berries eats one, unless the player is in creative mode,
     * and is tamed with a one-in-three chance. Entity event 7 shows the heart particles and 6 the
     * smoke of a failed try. Owners with an empty hand open the inventory menu; every other case
     * falls through to the inherited handling, which includes apple feeding.
     */
    @Override
    public @NotNull InteractionResult mobInteract(Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        if (!this.isTame()) {
            if (stack.is(Items.SWEET_BERRIES)) {
                if (!player.getAbilities().instabuild) {
                    stack.shrink(1);
                }
                if (this.random.nextInt(3) == 0) {
                    this.tame(player);
                    this.setOrderedToSit(false);
                    // Ensure persistence once tamed
                    this.setPersistenceRequired();
                    this.level().broadcastEntityEvent(this, (byte) 7);
                } else {
                    this.level().broadcastEntityEvent(this, (byte) 6);
                }
                // sidedSuccess returns success on the client, so the arm swings, and consume on
                // the server.
                return InteractionResult.sidedSuccess(this.level().isClientSide);
            }
            return super.mobInteract(player, hand);
        }

        if (stack.isEmpty() && this.isOwnedBy(player)) {
            // The menu is opened only on the server, where the player is a ServerPlayer; the
            // entity id is written into the extra data for the client-side menu.
            if (!this.level().isClientSide) {
                ((ServerPlayer) player).openMenu(
                        new SimpleMenuProvider(
                                (id, inv, p) -> new OpossumInventoryMenu(id, inv, this),
                                Component.translatable("container.opossum")
                        ),
                        buf -> buf.writeInt(this.getId())
                );
            }
            return InteractionResult.sidedSuccess(this.level().isClientSide);
        }

        return super.mobInteract(player, hand);
    }

    public ItemStack getCosmeticItem() {
        return this.entityData.get(COSMETIC_ITEM).orElse(ItemStack.EMPTY);
    }

    public void setCosmeticItem(ItemStack stack) {
        // Null and empty stacks both clear the slot, so getCosmeticItem returns ItemStack.EMPTY
        // rather than null.
        if (stack == null || stack.isEmpty()) {
            this.entityData.set(COSMETIC_ITEM, Optional.empty());
        } else {
            this.entityData.set(COSMETIC_ITEM, Optional.of(stack.copy()));
        }
    }

    @Override
    public @NotNull SpawnGroupData finalizeSpawn(@NotNull ServerLevelAccessor level,
                                                 @NotNull DifficultyInstance difficulty,
                                                 @NotNull MobSpawnType spawnType,
                                                 @Nullable SpawnGroupData spawnData) {

        // Covers opossums that are already tame when they spawn, such as copies loaded with saved
        // data, so they never despawn.
        if (this.isTame()) {
            this.setPersistenceRequired();
        }

        return super.finalizeSpawn(level, difficulty, spawnType, spawnData);
    }

    public boolean isSittingForClient() {
        return this.entityData.get(IS_SITTING);
    }

    /**
     * Keeps the synced flag and the order to sit in step, so the client pose and the sit goal
     * agree.
     */
    public void setSittingForClient(boolean sitting) {
        this.entityData.set(IS_SITTING, sitting);
        this.setOrderedToSit(sitting);
    }

    /**
     * After the inherited rules pass, looks for any meeting point of interest, the village bell,
     * within 64 blocks. If none is found only 40 percent of attempts spawn; when the level is not
     * a ServerLevel the check is skipped and the spawn is allowed.
     */
    @Override
    public boolean checkSpawnRules(LevelAccessor level, MobSpawnType spawnType) {
        if (!super.checkSpawnRules(level, spawnType)) return false;
        if (level instanceof ServerLevel serverLevel) {
            boolean nearVillage = !serverLevel.getPoiManager().getInRange(
                    h -> h.is(ResourceKey.create(
                            Registries.POINT_OF_INTEREST_TYPE,
                            ResourceLocation.fromNamespaceAndPath("minecraft", "meeting"))),
                    this.blockPosition(), 64, PoiManager.Occupancy.ANY
            ).findAny().isEmpty();
            if (!nearVillage) {
                // Riduci probabilità lontano dai villaggi
                return this.random.nextFloat() < 0.4f; // 40%
            }
        }
        return true;
    }

    /**
     * Determines if the opossum can accept the given item into its stomach.
     * An item can be accepted if it fits whole onto an existing stack in the stomach,
     * or if there is space in the stomach for a new item stack.
     *
     * @param stack The ItemStack to check.
     * @return True if the item can be accepted, false otherwise.
     */
    public boolean canAccept(ItemStack stack) {
        // Check if it can be stacked with any existing item in the stomach.
        for (ItemStack stored : this.stomach) {
            if (ItemStack.isSameItemSameComponents(stored, stack) && stored.getCount() + stack.getCount() <= stored.getMaxStackSize()) {
                return true;
            }
        }
        // If it cannot be stacked, check if there is space for a new stack.
        return this.stomach.size() < STOMACH_CAPACITY;
    }
}
