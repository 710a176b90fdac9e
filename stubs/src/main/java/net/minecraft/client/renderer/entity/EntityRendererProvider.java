// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public interface EntityRendererProvider<T extends Entity> {
    /**
     * Returns a GeckoLib renderer, not any entity renderer.
     */
    GeoEntityRenderer<?> create(Context context);

    class Context {
    }
}
