/*
 * Exercises the opossum mod in JUnit, with each test getting a freshly loaded mod, a new world and
 * player, and one adult opossum hatched from the spawn egg at 20, 20. Helpers spawn babies tied to
 * that opossum as their mother, drop items in its row, seed its random before a hit, step the
 * level by ticks, and render it to read back model, texture, shadow and the running animation. The
 * tests drive the opossum through player interactions, the inventory menu and screen, the sit
 * packet, and saving to and loading from NBT. They assert the exact numbers the mod must produce.
 */
package com.seldetia.dzsopossums;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.seldetia.dzsopossums.client.menus.OpossumInventoryMenu;
import com.seldetia.dzsopossums.client.menus.OpossumInventoryScreen;
import com.seldetia.dzsopossums.client.menus.OpossumSitPacket;
import com.seldetia.dzsopossums.entity.ModEntities;
import com.seldetia.dzsopossums.entity.OpossumEntity;
import com.seldetia.dzsopossums.inventory.ModMenuTypes;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.fml.ModLoader;

import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** The opossum's jobs, each in a new world that the stand-in's loader makes, as the start does. */
class OpossumTest {
    // Seeds whose first nextFloat is below and above 0.7.
    private static final long LUCKY = 5000, UNLUCKY = 10000;
    /**
     * Replaced by setUp before every test, so no state carries from one test to the next.
     */
    private ServerPlayer player;
    private Level level;
    private OpossumEntity opossum;

    @BeforeEach
    void setUp() throws ReflectiveOperationException {
        // Loads the mod before starting the world, so the registered opossum, egg and menu exist
        // when the player and level come up.
        ModLoader.load(DZsOpossums.class.getName());
        this.player = ModLoader.startWorld();
        this.level = this.player.level();
        this.opossum = this.spawn(20, 20);
    }

    private OpossumEntity spawn(int x, int z) {
        // Hatches through the registered spawn egg rather than the entity type, on the block under
        // y 0 at x, z, and casts what useOn returns to the new opossum.
        return (OpossumEntity) ((ForgeSpawnEggItem) ModItems.OPOSSUM_SPAWN_EGG.get()).useOn((ServerLevel) this.level, new BlockPos(x, -1, z));
    }

    private void tick(int ticks) {
        // Each step ticks the whole level, so every entity in it, not only the opossum, advances
        // by the same count.
        for (int i = 0; i < ticks; i++) {
            this.level.tick();
        }
    }

    /** Renders the opossum once through the renderer that the mod registered. */
    @SuppressWarnings("unchecked")
    private static GeoEntityRenderer.Frame render(OpossumEntity opossum, PoseStack pose) {
        // Uses the renderer registered for the opossum's entity type at partial tick 0; any
        // rotation it applies lands in the given pose stack, where tests can inspect it.
        return ((GeoEntityRenderer<OpossumEntity>) Minecraft.getInstance().renderers.get(opossum.getType())).render(opossum, 0.0F, pose);
    }

    private static GeoEntityRenderer.Frame render(OpossumEntity opossum) {
        return render(opossum, new PoseStack());
    }

    /** Renders the opossum, then gives the animation it plays, how, and at what speed. */
    private static String animation(OpossumEntity opossum) {
        render(opossum);
        // Reads animatable instance 0 and its "main_controller", reporting only the first stage,
        // for example "animation.opossum.walk loop x2.0".
        var controller = opossum.getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().get("main_controller");
        var stage = controller.getCurrentRawAnimation().getAnimationStages().get(0);
        return stage.animationName() + " " + stage.loopType() + " x" + controller.getAnimationSpeed();
    }

    private OpossumEntity baby(int x, int age) {
        var baby = this.spawn(x, 20);
        // A negative age makes it a baby; -24000 is a full day from growing up in Minecraft's
        // ageing.
        baby.setAge(age);
        // Ties the baby to the default opossum, which the riding and following tests rely on.
        baby.setMotherId(this.opossum.getUUID());
        return baby;
    }

    private ItemEntity drop(Item item, double x) {
        // Dropped at y 0 in row z 20.5, so only the x distance from the opossum at x 20 varies
        // between drops.
        var dropped = new ItemEntity(this.level, x, 0.0D, 20.5D, new ItemStack(item));
        this.level.addFreshEntity(dropped);
        return dropped;
    }

    private boolean hitBy(OpossumEntity target, ServerPlayer attacker, long seed) {
        // Seeding the target's own random just before the hit fixes the outcome of any roll the
        // hurt makes; the result is whether the damage was taken.
        target.getRandom().setSeed(seed);
        return target.hurt(new DamageSource(attacker), 1.0F);
    }

    private static double speed(OpossumEntity target) {
        // Reads the current attribute value, which the speed tests expect to change with time of
        // day, age and fleeing.
        return target.getAttributeValue(Attributes.MOVEMENT_SPEED);
    }

    private void feedApple(OpossumEntity target) {
        // Overwrites hotbar slot 0, the selected slot, so the interaction is made with an apple in
        // the main hand.
        this.player.getInventory().setItem(0, new ItemStack(Items.APPLE));
        this.player.interactOn(target, InteractionHand.MAIN_HAND);
    }

    @Test
    void loadingRegistersTheOpossumItsEggMenuAndAttributes() {
        // Lookups by ID must return the very objects the deferred registers hand out, and the
        // opossum must start at health 8, follow range 12 and speed 0.24.
        assertSame(ModEntities.OPOSSUM.get(), BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse("dzsopossums:opossum")));
        assertSame(ModMenuTypes.OPOSSUM_INVENTORY.get(), BuiltInRegistries.MENU.get(ResourceLocation.parse("dzsopossums:opossum_inventory")));
        assertSame(ModItems.OPOSSUM_SPAWN_EGG.get(), BuiltInRegistries.ITEM.get(ResourceLocation.parse("dzsopossums:opossum_spawn_egg")));
        assertSame(this.opossum, this.level.getEntity(this.opossum.getId()));
        assertEquals(8.0F, this.opossum.getHealth());
        assertEquals(12.0D, this.opossum.getAttributeValue(Attributes.FOLLOW_RANGE));
        assertEquals(0.24D, speed(this.opossum));
    }

    @Test
    void theRegisteredRendererPicksModelShadowAnimationAndHeadTurn() {
        this.tick(1);
        this.opossum.setYHeadRot(30.0F);
        this.opossum.yBodyRot = 20.0F;
        var frame = render(this.opossum);
        assertEquals("dzsopossums:geo/opossum.geo.json", frame.model().toString());
        assertEquals("dzsopossums:textures/entity/opossum.png", frame.texture().toString());
        assertEquals(0.4F, frame.shadowRadius());
        var head = Minecraft.getInstance().renderers.get(this.opossum.getType()).getGeoModel().getAnimationProcessor().getBone("head");
        // The head bone moves a tenth of the way from 0 towards the head-minus-body yaw: 30 − 20 =
        // 10 degrees, 0.1745 rad, giving 0.01745 rad.
        assertEquals(Mth.lerp(0.1F, 0.0F, 10.0F * 0.017453292F), head.getRotY());
        assertEquals("animation.opossum.idle loop x1.0", animation(this.opossum));

        this.opossum.getNavigation().moveTo(30, 0, 20, 1.0D);
        this.tick(1);
        // Once navigation has it moving, the walk loop plays at double speed.
        assertEquals("animation.opossum.walk loop x2.0", animation(this.opossum));
        this.opossum.setAge(-24000);
        // A baby at age -24000 casts half the adult's 0.4 shadow.
        assertEquals(0.2F, render(this.opossum).shadowRadius());
    }

    @Test
    void opossumsAlwaysSpawnWithin64BlocksOfAVillageAndFourInTenElsewhere() {
        var level = (ServerLevel) this.level;
        // A fixed seed keeps the spawn count reproducible.
        level.random.setSeed(1);
        var meeting = ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE, ResourceLocation.parse("meeting"));
        // This meeting point is 70 blocks from the spawn position, outside the 64-block range, so
        // spawns fall back to the ordinary chance.
        level.getPoiManager().add(meeting, new BlockPos(100, 0, 170));
        int spawned = 0;
        for (int i = 0; i < 200; i++) {
            spawned += level.trySpawn(ModEntities.OPOSSUM.get(), new BlockPos(100, 0, 100), MobSpawnType.NATURAL) != null ? 1 : 0;
        }
        // Four in ten of 200 tries is 80; the band 61 to 99 allows for chance.
        assertTrue(spawned > 60 && spawned < 100, "spawned " + spawned);
        // At 50 blocks this second point is in range, so all 50 tries must spawn.
        level.getPoiManager().add(meeting, new BlockPos(100, 0, 150));
        for (int i = 0; i < 50; i++) {
            assertNotNull(level.trySpawn(ModEntities.OPOSSUM.get(), new BlockPos(100, 0, 100), MobSpawnType.SPAWNER));
        }
    }

    @Test
    void anAdultHitByAnAttackerPlaysDeadFor300TicksAcrossASave() {
        // The first hit lands, starts playing dead and turns the AI off.
        assertTrue(this.hitBy(this.opossum, this.player, LUCKY));
        assertTrue(this.opossum.isPlayingDead() && this.opossum.isNoAi());
        // A second hit while playing dead is refused, so health drops only once, from 8 to 7.
        assertFalse(this.hitBy(this.opossum, this.player, LUCKY));
        assertEquals(7.0F, this.opossum.getHealth());
        assertEquals("animation.opossum.play_dead hold x3.0", animation(this.opossum));
        var tag = new CompoundTag();
        // Saving and loading into a fresh entity checks that the play-dead state and its countdown
        // survive the round trip.
        this.opossum.saveWithoutId(tag);
        this.opossum = ModEntities.OPOSSUM.get().create(this.level);
        this.opossum.load(tag);
        this.level.addFreshEntity(this.opossum);
        // A move order must not shift it while playing dead: its X stays 0.0 through 299 ticks.
        this.opossum.getNavigation().moveTo(30, 0, 20, 1.0D);
        this.tick(299);
        assertTrue(this.opossum.isPlayingDead());
        assertEquals(0.0D, this.opossum.getX());
        // The 300th tick ends playing dead and gives the AI back.
        this.tick(1);
        assertFalse(this.opossum.isPlayingDead() || this.opossum.isNoAi());
    }

    @Test
    void noAttackerABabyOrLuckStartsNothingAndACarryingMotherFlees() {
        // None of these start playing dead: a hit with no attacker, an attacker with the UNLUCKY
        // seed, and a baby at age -24000 even with LUCKY.
        this.hitBy(this.opossum, null, LUCKY);
        this.hitBy(this.opossum, this.player, UNLUCKY);
        var baby = this.baby(20, -24000);
        this.hitBy(baby, this.player, LUCKY);
        assertFalse(this.opossum.isPlayingDead() || baby.isPlayingDead());

        // With a baby riding her, a hit sends the mother fleeing instead: speed 0.55 holds through
        // 100 ticks and on tick 101 falls to 0.22.
        baby.startRiding(this.opossum, true);
        this.hitBy(this.opossum, this.player, LUCKY);
        assertFalse(this.opossum.isPlayingDead());
        this.tick(100);
        assertEquals(0.55D, speed(this.opossum));
        this.tick(1);
        assertEquals(0.22D, speed(this.opossum));
    }

    @Test
    void speedFollowsTheTimeOfDayAndAge() {
        var baby = this.baby(40, -24000);
        // Day time 18000 is midnight in Minecraft; there the adult runs at 0.30 and the baby at
        // 0.36, and at time 0 the baby drops to 0.28.
        this.level.setDayTime(18000);
        this.tick(1);
        assertEquals(0.30D, speed(this.opossum));
        assertEquals(0.36D, speed(baby));
        this.level.setDayTime(0);
        this.tick(1);
        assertEquals(0.28D, speed(baby));
    }

    @Test
    void twoAdultsFedApplesBreedTwoOrThreeBabiesOnce() {
        // Only the mother is tamed, yet every baby is still expected to be tame and owned by this
        // player.
        this.opossum.tame(this.player);
        var father = this.spawn(22, 20);
        this.feedApple(this.opossum);
        this.feedApple(father);
        this.tick(100);
        // Babies within 3 blocks of the mother; a single breeding must yield 2 or 3.
        var young = this.level.getEntitiesOfClass(OpossumEntity.class, this.opossum.getBoundingBox().inflate(3))
                .stream().filter(OpossumEntity::isBaby).toList();
        assertTrue(young.size() == 2 || young.size() == 3);
        for (OpossumEntity baby : young) {
            assertEquals(Optional.of(this.opossum.getUUID()), baby.getMotherId());
            // An age below -23900 means each was born at about -24000 during the 100 ticks.
            assertTrue(baby.isTame() && baby.isOwnedBy(this.player) && baby.isPersistenceRequired() && baby.getAge() < -23900);
        }
        // Afterwards both parents have an age above 5900 and are out of love, so they cannot breed
        // again at once.
        assertTrue(this.opossum.getAge() > 5900 && father.getAge() > 5900 && !this.opossum.isInLove() && !father.isInLove());
    }

    @Test
    void upToThreeYoungBabiesRideTheirMotherAndAFourthWalksBackToHer() {
        // Three babies start a block from the mother and one 15 blocks off at x 35; all are young
        // at -20000.
        var babies = List.of(this.baby(21, -20000), this.baby(21, -20000), this.baby(21, -20000), this.baby(35, -20000));
        this.tick(2);
        // The first three become her passengers, in spawn order.
        assertEquals(babies.subList(0, 3), this.opossum.getPassengers());
        for (int i = 0; i < 3; i++) {
            // Riders are spread along z by (i − 1) × 0.2, that is -0.2, 0 and +0.2, sit 0.45 above
            // her and face yaw 90.
            assertEquals(this.opossum.getZ() + (i - 1) * 0.2D, babies.get(i).getZ(), 1.0E-6);
            assertEquals(this.opossum.getY() + 0.45D, babies.get(i).getY(), 1.0E-6);
            assertEquals(90.0F, babies.get(i).getYRot());
        }
        var pose = new PoseStack();
        render(babies.get(0), pose);
        // Rendering a rider must leave one Y rotation of 180 − 90 − 70 = 20 degrees in the pose
        // stack.
        assertTrue(new Matrix4f().rotateY((float) Math.toRadians(180 - 90 - 70)).equals(pose.pose(), 1.0E-5F));
        assertEquals("animation.opossum.sleep loop x0.25", animation(babies.get(0)));
        this.feedApple(this.opossum);
        // A mother carrying babies does not fall in love when fed.
        assertFalse(this.opossum.isInLove());

        this.tick(60);
        float distance = babies.get(3).distanceTo(this.opossum);
        // The fourth baby walks back and stops between 2.5 and 3 blocks from her, with its path
        // finished.
        assertTrue(distance <= 3.0F && distance > 2.5F && babies.get(3).getNavigation().isDone());
    }

    @Test
    void aBabyGetsOffPastMinus6000AndNoneClimbsOnAMotherWhoRides() {
        // At -6001 the baby is young enough to mount on the first tick; two more ticks take its
        // age past -6000 and it has got off.
        var older = this.baby(21, -6001);
        this.tick(1);
        assertTrue(older.isPassenger());
        this.tick(2);
        assertFalse(older.isPassenger());
        // Once the mother herself rides another opossum, a young baby beside her does not climb
        // on.
        this.opossum.startRiding(this.spawn(20, 20), true);
        this.baby(21, -20000);
        this.tick(2);
        assertTrue(this.opossum.getPassengers().isEmpty());
    }

    @Test
    void anAdultEatsTheNearestDroppedItemsWithin10Blocks() {
        // An apple already in the stomach shows that a new apple stacks onto it, so slot 0 ends
        // with 2.
        this.opossum.eatItem(new ItemStack(Items.APPLE));
        // The apple and bone lie about 4 and 8 blocks from x 20, and the stick 11.5 blocks the
        // other way, outside the 10-block reach.
        var eaten = List.of(this.drop(Items.APPLE, 24.5D), this.drop(Items.BONE, 28.5D));
        var outOfReach = this.drop(Items.STICK, 8.5D);
        this.tick(60);
        assertTrue(!eaten.get(0).isAlive() && !eaten.get(1).isAlive() && outOfReach.isAlive());
        assertEquals(2, this.opossum.getStomach().get(0).getCount());
        assertTrue(this.opossum.getStomach().get(1).is(Items.BONE));
    }

    @Test
    void fullStomachsBabiesAndSittersLeaveItemsOnTheGround() {
        // Eight different kinds fill the stomach; a new kind, the feather, then stays on the
        // ground, while a bone, a kind already held, is still eaten and stacks to 2 at index 3.
        List.of(Items.APPLE, Items.SWEET_BERRIES, Items.STICK, Items.BONE, Items.WHEAT, Items.CARROT, Items.BREAD, Items.EGG)
                .forEach(kind -> this.opossum.eatItem(new ItemStack(kind)));
        var feather = this.drop(Items.FEATHER, 23.5D);
        var bone = this.drop(Items.BONE, 19.5D);
        this.tick(30);
        assertTrue(feather.isAlive() && !bone.isAlive());
        assertEquals(2, this.opossum.getStomach().get(3).getCount());

        // A sitting adult and a baby at age -24000 four blocks away both leave the stick between
        // them.
        this.opossum.setOrderedToSit(true);
        this.spawn(24, 20).setAge(-24000);
        var stick = this.drop(Items.STICK, 22.5D);
        this.tick(30);
        assertTrue(stick.isAlive());
    }

    @Test
    void aDyingOpossumDropsItsStomachAndAFedOneIsKeptWhenLoaded() {
        var tag = new CompoundTag();
        this.opossum.saveWithoutId(tag);
        var loaded = ModEntities.OPOSSUM.get().create(this.level);
        loaded.load(tag);
        // An unfed opossum loads without persistence; once its stomach holds something, the loaded
        // copy must be persistent.
        assertFalse(loaded.isPersistenceRequired());
        this.opossum.eatItem(new ItemStack(Items.APPLE, 3));
        this.opossum.eatItem(new ItemStack(Items.BONE));
        this.opossum.saveWithoutId(tag);
        loaded.load(tag);
        assertTrue(loaded.isPersistenceRequired());

        // 100 damage with no attacker kills it, and the stomach's two stacks drop as two item
        // entities, the three apples first and then the bone.
        this.opossum.hurt(new DamageSource(null), 100.0F);
        var drops = this.level.getEntitiesOfClass(ItemEntity.class, this.opossum.getBoundingBox());
        assertFalse(this.opossum.isAlive());
        assertEquals(3, drops.get(0).getItem().getCount());
        assertTrue(drops.size() == 2 && drops.get(1).getItem().is(Items.BONE));
    }

    private OpossumInventoryScreen open(OpossumEntity target) {
        // Interacting opens the menu on the player, and the screen is read from the client
        // instance.
        this.player.interactOn(target, InteractionHand.MAIN_HAND);
        return (OpossumInventoryScreen) Minecraft.getInstance().screen;
    }

    private static String draw(OpossumInventoryScreen screen) {
        // Draws the screen with the mouse at 0, 0 and returns every recorded draw call as one
        // string.
        var graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0.0F);
        return graphics.drawn.toString();
    }

    @Test
    void sweetBerriesTameOneTryInThree() {
        var wild = this.spawn(2, 2);
        var berries = new ItemStack(Items.SWEET_BERRIES, 5);
        this.player.getInventory().setItem(0, berries);
        // Seed 2 makes the first feeding fail, recorded as entity event 6; seed 0 on the second
        // try tames it, event 7.
        wild.getRandom().setSeed(2);
        this.player.interactOn(wild, InteractionHand.MAIN_HAND);
        assertFalse(wild.isTame());
        assertEquals(6, wild.getLastEntityEvent());

        // In creative mode the second try uses no berry, so only the failed try took one and 5
        // becomes 4; taming also clears the sit order and makes it persistent.
        this.player.getAbilities().instabuild = true;
        wild.setOrderedToSit(true);
        wild.getRandom().setSeed(0);
        this.player.interactOn(wild, InteractionHand.MAIN_HAND);
        assertTrue(wild.isOwnedBy(this.player) && wild.isPersistenceRequired() && !wild.isOrderedToSit());
        assertEquals(7, wild.getLastEntityEvent());
        assertEquals(4, berries.getCount());
    }

    @Test
    void theOwnerWithAnEmptyHandOpensTheInventoryAndOthersDoNot() {
        this.opossum.tame(this.player);
        var screen = this.open(this.opossum);
        assertSame(this.opossum, screen.getMenu().getOpossum());
        assertSame(this.opossum, ((OpossumInventoryMenu) this.player.containerMenu).getOpossum());
        // Splitting on the background texture gives two parts, meaning it is drawn once.
        assertEquals(2, draw(screen).split("dzsopossums:textures/gui/opossum_inventory.png").length);

        // A second player who is not the owner gets no menu.
        var stranger = new ServerPlayer((ServerLevel) this.level);
        stranger.interactOn(this.opossum, InteractionHand.MAIN_HAND);
        // Clearing the owner's menu first lets the assertion below show that holding an item
        // blocks opening.
        this.player.containerMenu = null;
        this.player.getInventory().setItem(0, new ItemStack(Items.STICK));
        this.player.interactOn(this.opossum, InteractionHand.MAIN_HAND);
        assertNull(stranger.containerMenu);
        assertNull(this.player.containerMenu);
    }

    @Test
    void theMenuTakesFromTheStomachAndDressesTheOpossum() {
        this.opossum.tame(this.player);
        this.opossum.moveTo(2, 0, 2);
        this.opossum.eatItem(new ItemStack(Items.APPLE, 3));
        this.opossum.eatItem(new ItemStack(Items.BONE, 2));
        this.open(this.opossum);
        var menu = this.player.containerMenu;
        // Picking up slot 0 takes the apples, and the bone moves down into slot 0.
        menu.clicked(0, 0, ClickType.PICKUP, this.player);
        assertTrue(menu.getCarried().is(Items.APPLE) && menu.slots.get(0).getItem().is(Items.BONE));
        // Clicking slot 1 with apples in hand does not put them back, so the stomach keeps only
        // the bone.
        menu.clicked(1, 0, ClickType.PICKUP, this.player);
        assertEquals(1, this.opossum.getStomach().size());
        // Slot 8 holds the cosmetic: the first click puts the three apples in, the second takes
        // them out.
        menu.clicked(8, 0, ClickType.PICKUP, this.player);
        assertEquals(3, this.opossum.getCosmeticItem().getCount());
        menu.clicked(8, 0, ClickType.PICKUP, this.player);
        assertTrue(this.opossum.getCosmeticItem().isEmpty());
        // Shift-clicking moves both bones to the player's inventory slot 8, emptying the stomach.
        menu.clicked(0, 0, ClickType.QUICK_MOVE, this.player);
        assertTrue(this.opossum.getStomach().isEmpty());
        assertEquals(2, this.player.getInventory().getItem(8).getCount());

        assertTrue(menu.stillValid(this.player));
        // At 9, 0, 0 the opossum is out of the menu's reach, and a dead opossum ends it as well.
        this.opossum.moveTo(9, 0, 0);
        assertFalse(menu.stillValid(this.player));
        this.opossum.moveTo(2, 0, 2);
        this.opossum.hurt(new DamageSource(null), 100.0F);
        assertFalse(menu.stillValid(this.player));
    }

    @Test
    void theSitAndStandButtonsToggleSittingOnTheServer() {
        this.opossum.tame(this.player);
        var screen = this.open(this.opossum);
        // Sit button position; with a 427 by 240 screen this is x (427 − 175) / 2 + 5 = 131 and y
        // (240 − 167) / 2 + 19 = 55.
        int x = (screen.width - 175) / 2 + 5, y = (screen.height - 167) / 2 + 19;
        // A running path shows that sitting also stops navigation.
        this.opossum.getNavigation().moveTo(10, 0, 10, 1.0D);
        assertTrue(screen.mouseClicked(x, y, 0));
        assertTrue(this.opossum.isOrderedToSit() && this.opossum.isSittingForClient() && this.opossum.getNavigation().isDone());
        // While sitting, the screen shows the stand button instead and the sleep animation plays
        // at quarter speed.
        assertTrue(draw(screen).contains("btn_stand.png") && !draw(screen).contains("btn_sit.png"));
        assertEquals("animation.opossum.sleep loop x0.25", animation(this.opossum));
        assertTrue(screen.mouseClicked(x, y, 0));
        assertFalse(this.opossum.isOrderedToSit());
        assertTrue(draw(screen).contains("btn_sit.png"));
    }

    @Test
    void aSitPacketFromAStrangerOrForAnotherIdChangesNothing() {
        this.opossum.tame(this.player);
        // The player's own ID is not an opossum, so nothing happens; the second packet goes out
        // with a stranger as client player, who does not own the opossum.
        OpossumSitPacket.send(this.player.getId());
        Minecraft.getInstance().player = new ServerPlayer((ServerLevel) this.level);
        OpossumSitPacket.send(this.opossum.getId());
        assertFalse(this.opossum.isOrderedToSit());
    }

    @Test
    void theStomachCosmeticAndSittingAreSavedAndLoaded() {
        this.opossum.tame(this.player);
        this.opossum.setSittingForClient(true);
        this.opossum.eatItem(new ItemStack(Items.APPLE, 3));
        // The second apple stack must not merge into the first, and the unknown item ID added
        // below is dropped on load, leaving two entries with 3 first.
        this.opossum.eatItem(new ItemStack(Items.APPLE, 64));
        this.opossum.setCosmeticItem(new ItemStack(Items.CARVED_PUMPKIN));
        var tag = new CompoundTag();
        this.opossum.saveWithoutId(tag);
        var unknown = new CompoundTag();
        unknown.put("id", "minecraft:no_such_item");
        // Type 10 is NBT's compound tag, so this reads the saved stomach list.
        tag.getList("StomachItems", 10).add(unknown);
        var loaded = ModEntities.OPOSSUM.get().create(this.level);
        loaded.load(tag);
        loaded.moveTo(8.5D, 0.0D, 0.5D);
        this.level.addFreshEntity(loaded);

        assertEquals(2, loaded.getStomach().size());
        assertEquals(3, loaded.getStomach().get(0).getCount());
        assertTrue(loaded.getCosmeticItem().is(Items.CARVED_PUMPKIN) && loaded.isPersistenceRequired());
        // After 20 ticks the loaded opossum must still be at x 8.5, since its sitting state was
        // saved.
        this.tick(20);
        assertEquals(8.5D, loaded.getX());
        assertEquals("animation.opossum.sleep loop x0.25", animation(loaded));
        assertTrue(draw(this.open(loaded)).contains("btn_stand.png"));
    }

    @Test
    void aCosmeticWithShippedArtChangesTheLookAndOthersDoNot() {
        // A carved pumpkin has its own model and texture; as a baby the baby model wins but the
        // pumpkin texture stays; a stick has no art, so the plain texture is used.
        this.opossum.setCosmeticItem(new ItemStack(Items.CARVED_PUMPKIN));
        assertEquals("dzsopossums:geo/opossum_carved_pumpkin.geo.json", render(this.opossum).model().toString());
        this.opossum.setAge(-24000);
        assertEquals("dzsopossums:geo/opossum_baby.geo.json", render(this.opossum).model().toString());
        assertEquals("dzsopossums:textures/entity/opossum_carved_pumpkin.png", render(this.opossum).texture().toString());
        this.opossum.setCosmeticItem(new ItemStack(Items.STICK));
        assertEquals("dzsopossums:textures/entity/opossum.png", render(this.opossum).texture().toString());
    }
}
