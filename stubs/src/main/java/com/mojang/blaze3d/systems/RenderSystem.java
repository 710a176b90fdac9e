// Stand-in for Minecraft.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    /**
     * Ignores the colour, unlike Minecraft.
     */
    public static void setShaderColor(float red, float green, float blue, float alpha) {}
}
