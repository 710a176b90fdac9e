// Stand-in for Forge's mod loading and the game's start.
package net.minecraftforge.fml;

import com.mojang.blaze3d.vertex.PoseStack;
import java.lang.reflect.Method;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public final class ModLoader {
    private static final Set<String> LOADED = new HashSet<>();

    /**
     * Loads the @Mod class once, as Forge does: constructs it with the context, registers its nested
     * mod-bus subscribers, then posts the registry, attribute and client events.
     */
    public static synchronized void load(String modClassName) throws ReflectiveOperationException {
        if (!LOADED.add(modClassName)) return;
        Class.forName(Items.class.getName());
        Class<?> modClass = Class.forName(modClassName);
        IEventBus bus = new EventBus();
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(bus));
        // Only nested classes of the mod class are scanned; Forge registers any annotated class of
        // the mod.
        for (Class<?> nested : modClass.getDeclaredClasses()) {
            Mod.EventBusSubscriber subscriber = nested.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD) bus.register(nested);
        }
        Component.loadLanguage(modClass.getAnnotation(Mod.class).value());
        // Each event is posted once; Forge fires RegisterEvent once per registry.
        bus.post(new RegisterEvent());
        bus.post(new EntityAttributeCreationEvent());
        bus.post(new EntityRenderersEvent.RegisterRenderers());
        // Posted unconditionally; Forge fires this only on the client.
        bus.post(new FMLClientSetupEvent());
    }

    /** A new single-player world: one level, and its player at the origin, who is the client's too. */
    public static ServerPlayer startWorld() {
        ServerPlayer player = new ServerPlayer(new ServerLevel());
        player.level().addFreshEntity(player);
        Minecraft.getInstance().player = player;
        return player;
    }

    /** The start: loads the mod named by the argument, uses its spawn eggs in a new world, ticks it 200 times. */
    public static void main(String[] args) throws ReflectiveOperationException {
        load(args[0]);
        String modid = Class.forName(args[0]).getAnnotation(Mod.class).value();
        ServerLevel level = (ServerLevel) startWorld().level();
        List<Mob> spawned = new ArrayList<>();
        for (Registry<?> registry : List.of(BuiltInRegistries.ENTITY_TYPE, BuiltInRegistries.ITEM, BuiltInRegistries.MENU)) {
            registry.keySet().stream().filter(id -> id.namespace().equals(modid)).forEach(id -> {
                System.out.println("Registered " + id);
                if (registry.get(id) instanceof ForgeSpawnEggItem egg) spawned.add(egg.useOn(level, new BlockPos(3, 0, 3)));
            });
        }
        for (int tick = 0; tick < 200; tick++) level.tick();
        for (Mob mob : spawned) {
            System.out.printf("Spawned %s from its egg: id %d, health %.1f, movement speed %.2f, position (%.2f, %.2f, %.2f), alive %s after 200 ticks%n",
                    BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()), mob.getId(), mob.getHealth(),
                    mob.getAttributeValue(Attributes.MOVEMENT_SPEED), mob.getX(), mob.getY(), mob.getZ(), mob.isAlive());
            GeoEntityRenderer renderer = Minecraft.getInstance().renderers.get(mob.getType());
            if (renderer != null) System.out.println("Rendered: " + renderer.render(mob, 0.0F, new PoseStack()));
        }
    }

    private static final class EventBus implements IEventBus {
        private final List<Map.Entry<Class<?>, Consumer<Object>>> listeners = new ArrayList<>();

        @Override
        public <E> void addListener(Class<E> type, Consumer<E> listener) {
            this.listeners.add(Map.entry(type, event -> listener.accept(type.cast(event))));
        }

        @Override
        public void register(Object target) {
            for (Method method : ((Class<?>) target).getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class)) {
                    this.addListener(method.getParameterTypes()[0], event -> {
                        try {
                            method.invoke(null, event);
                        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
                    });
                }
            }
        }

        @Override
        public void post(Object event) {
            List.copyOf(this.listeners).stream().filter(listener -> listener.getKey().isInstance(event))
                    .forEach(listener -> listener.getValue().accept(event));
        }
    }
}
