/*
 * Registers one menu type, the opossum inventory, in a deferred menu registry under the
 * "dzsopossums" namespace.
 */
package com.seldetia.dzsopossums.inventory;

import com.seldetia.dzsopossums.client.menus.OpossumInventoryMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "dzsopossums");

    /**
     * IForgeMenuType.create passes the network buffer along, so the referenced constructor must
     * take window id, player inventory and buffer; get() fails before registration runs.
     */
    public static final RegistryObject<MenuType<OpossumInventoryMenu>> OPOSSUM_INVENTORY =
            MENUS.register("opossum_inventory",
                    () -> IForgeMenuType.create(OpossumInventoryMenu::new));
}
