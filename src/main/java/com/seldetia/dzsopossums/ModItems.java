/*
 * Item deferred register that holds one spawn egg for the opossum entity type. ITEMS does nothing
 * until it is registered on the mod bus, which the mod constructor does.
 */
package com.seldetia.dzsopossums;

import com.seldetia.dzsopossums.entity.ModEntities;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, DZsOpossums.MODID);

    public static final RegistryObject<Item> OPOSSUM_SPAWN_EGG =
            ITEMS.register("opossum_spawn_egg",
                    () -> new ForgeSpawnEggItem(
                            ModEntities.OPOSSUM,
                            0x8B7355,
                            0xF5F5DC,
                            new Item.Properties()
                    )
            );
}
