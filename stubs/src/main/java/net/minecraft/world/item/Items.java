// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    /**
     * Only these ten items exist here, a small part of Minecraft's.
     */
    public static final Item APPLE = register("apple");
    public static final Item SWEET_BERRIES = register("sweet_berries");
    public static final Item STICK = register("stick");
    public static final Item BONE = register("bone");
    public static final Item WHEAT = register("wheat");
    public static final Item CARROT = register("carrot");
    public static final Item BREAD = register("bread");
    public static final Item EGG = register("egg");
    public static final Item FEATHER = register("feather");
    public static final Item CARVED_PUMPKIN = register("carved_pumpkin");

    private static Item register(String name) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.parse(name), new Item(new Item.Properties()));
    }
}
