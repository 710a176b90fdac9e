// Stand-in for GeckoLib.
package software.bernie.geckolib.model;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;

public abstract class GeoModel<T extends GeoEntity> {
    private final AnimationProcessor processor = new AnimationProcessor();
    public abstract ResourceLocation getModelResource(T animatable);
    public abstract ResourceLocation getTextureResource(T animatable);
    public abstract ResourceLocation getAnimationResource(T animatable);
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {}
    public AnimationProcessor getAnimationProcessor() { return this.processor; }

    /** The bones of the geometry that this model last loaded, by name. */
    public static class AnimationProcessor {
        public final Map<String, GeoBone> bones = new HashMap<>();
        public GeoBone getBone(String name) { return this.bones.get(name); }
    }
}
