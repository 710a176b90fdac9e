// Stand-in for Minecraft.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;

public class ServerPlayer extends Player {
    private int containerCounter;
    public ServerPlayer(ServerLevel level) { super(level); }

    /** Builds the server menu, then the client menu from the extra data, and opens the screen registered for it. */
    public void openMenu(SimpleMenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        // Ids grow here without wrapping, while Minecraft cycles them from 1 to 100.
        int id = ++this.containerCounter;
        this.containerMenu = provider.createMenu(id, this.getInventory(), this);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        extraData.accept(buf);
        MenuType<?> type = this.containerMenu.getType();
        Minecraft.getInstance().setScreen(MenuScreens.create(type, type.create(id, this.getInventory(), buf),
                this.getInventory(), provider.getDisplayName()));
    }
}
