// Stand-in for Minecraft.
package com.mojang.blaze3d.vertex;

import org.joml.*;

public class PoseStack {
    /**
     * One matrix, no push or pop.
     */
    private final Matrix4f pose = new Matrix4f();
    public void mulPose(Quaternionf rotation) { this.pose.rotate(rotation); }
    public Matrix4f pose() { return this.pose; }
}
