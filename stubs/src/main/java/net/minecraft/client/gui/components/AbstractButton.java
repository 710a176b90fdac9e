// Stand-in for Minecraft.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton {
    public boolean visible = true;
    private final int x, y, width, height;
    private final Component message;

    public AbstractButton(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() { return this.x; }
    public int getY() { return this.y; }
    public abstract void onPress();
    protected abstract void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);
    protected abstract void updateWidgetNarration(NarrationElementOutput output);
    protected void defaultButtonNarrationText(NarrationElementOutput output) { output.add(this.message); }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (this.visible) this.renderWidget(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Presses for any mouse button and plays no sound, unlike Minecraft, which takes only the left
     * button of an active widget.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!this.visible || mouseX < this.x || mouseY < this.y || mouseX >= this.x + this.width || mouseY >= this.y + this.height) {
            return false;
        }
        this.onPress();
        return true;
    }
}
