// Stand-in for Minecraft.
package net.minecraft.util;

public final class Mth {
    public static final float DEG_TO_RAD = (float) (Math.PI / 180);
    public static float lerp(float delta, float start, float end) { return start + delta * (end - start); }
}
