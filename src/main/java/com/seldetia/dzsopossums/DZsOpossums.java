/*
 * Entry point of the mod. The constructor hooks the entity, item and menu deferred registers onto
 * the mod event bus and sets up the sit-toggle network channel. Two nested subscribers listen on
 * that same mod bus. One supplies the opossum's attribute set on both sides. The other runs on the
 * client only and binds the opossum renderer and the inventory screen. The registers have to be
 * attached in the constructor, before the registry events fire, or their entries would never be
 * created.
 */
package com.seldetia.dzsopossums;

import com.seldetia.dzsopossums.client.menus.OpossumInventoryScreen;
import com.seldetia.dzsopossums.client.menus.OpossumSitPacket;
import com.seldetia.dzsopossums.client.renderer.OpossumRenderer;
import com.seldetia.dzsopossums.entity.ModEntities;
import com.seldetia.dzsopossums.entity.OpossumEntity;
import com.seldetia.dzsopossums.inventory.ModMenuTypes;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("dzsopossums")
public class DZsOpossums {
    public static final String MODID = "dzsopossums";

    /**
     * Forge passes the loading context in. Everything registered here rides on the mod bus, not
     * the game event bus.
     */
    public DZsOpossums(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();
        ModEntities.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModMenuTypes.MENUS.register(modEventBus);
        OpossumSitPacket.register();
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModEvents {
        @SubscribeEvent
        public static void onAttributeCreate(EntityAttributeCreationEvent event) {
            // Without this, the entity type would have no attributes to spawn with. The builder
            // from createAttributes is finished here with build().
            event.put(ModEntities.OPOSSUM.get(), OpossumEntity.createAttributes().build());
        }
    }

    /**
     * Client side only: the opossum's renderer and the inventory menu's screen.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.OPOSSUM.get(), OpossumRenderer::new);
        }

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Screen registration is deferred with enqueueWork so that it runs on the main client
            // thread rather than the parallel setup thread.
            event.enqueueWork(() -> MenuScreens.register(ModMenuTypes.OPOSSUM_INVENTORY.get(), OpossumInventoryScreen::new));
        }
    }
}
