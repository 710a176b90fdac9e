package com.seldetia.dzsopossums.entity;

import com.seldetia.dzsopossums.DZsOpossums;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds the mod's entity types; like the other registers, nothing here is created until it is
 * attached to the mod event bus.
 */
public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, DZsOpossums.MODID);

    /**
     * Registered as "opossum" under the mod id, so the full id is dzsopossums:opossum. The box is
     * 0.6 wide and 0.5 tall.
     */
    public static final RegistryObject<EntityType<OpossumEntity>> OPOSSUM =
            ENTITY_TYPES.register("opossum",
                    () -> EntityType.Builder.of(OpossumEntity::new, MobCategory.CREATURE)
                            .sized(0.6F, 0.5F)
                            .build("opossum"));

    /**
     * Must run with the mod event bus before any get() on OPOSSUM, or there is nothing to get.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
