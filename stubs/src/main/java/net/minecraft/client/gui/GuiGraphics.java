// Stand-in for Minecraft.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    /**
     * Throws on a missing texture, unlike Minecraft, which draws a placeholder.
     */
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        if (Minecraft.getInstance().getResourceManager().getResource(texture).isEmpty()) {
            throw new IllegalStateException("Missing texture " + texture);
        }
        this.drawn.add(texture + " at " + x + "," + y);
    }

    public void drawString(String text, int x, int y) { this.drawn.add(text + " at " + x + "," + y); }
}
