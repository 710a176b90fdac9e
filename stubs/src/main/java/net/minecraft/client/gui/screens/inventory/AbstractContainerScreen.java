// Stand-in for Minecraft.
package net.minecraft.client.gui.screens.inventory;

import java.util.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected final T menu;
    protected final Component title;
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int inventoryLabelY = 73;
    protected int leftPos;
    protected int topPos;
    public int width;
    public int height;
    private final List<AbstractButton> renderables = new ArrayList<>();

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        this.menu = menu;
        this.title = title;
    }

    public T getMenu() { return this.menu; }

    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        this.renderables.clear();
        this.init();
    }

    protected void init() {
        this.leftPos = (this.width - this.imageWidth) / 2;
        this.topPos = (this.height - this.imageHeight) / 2;
    }

    protected <W extends AbstractButton> W addRenderableWidget(W widget) {
        this.renderables.add(widget);
        return widget;
    }

    protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    /**
     * Draws only the background, buttons and title, with no slots, items, inventory label or
     * tooltip, unlike Minecraft.
     */
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(graphics, mouseX, mouseY, partialTick);
        this.renderables.forEach(widget -> widget.render(graphics, mouseX, mouseY, partialTick));
        graphics.drawString(this.title.getString(), this.leftPos + 8, this.topPos + 6);
    }

    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { this.renderBg(graphics, partialTick, mouseX, mouseY); }
    protected void renderTooltip(GuiGraphics graphics, int mouseX, int mouseY) {}

    /**
     * Only buttons take clicks here; Minecraft also clicks slots.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return this.renderables.stream().anyMatch(widget -> widget.mouseClicked(mouseX, mouseY, button));
    }
}
