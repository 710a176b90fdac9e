// Stand-in for Minecraft.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.common.extensions.IForgeMenuType;

public class MenuType<T extends AbstractContainerMenu> {
    private final IForgeMenuType.IContainerFactory<T> factory;
    public MenuType(IForgeMenuType.IContainerFactory<T> factory) { this.factory = factory; }
    public T create(int id, Inventory inventory, FriendlyByteBuf buf) { return this.factory.create(id, inventory, buf); }
}
