// Stand-in for GeckoLib.
package software.bernie.geckolib.animation;

import java.util.*;
import software.bernie.geckolib.animatable.GeoEntity;

public class AnimatableManager {
    private final Map<String, AnimationController<?>> controllers = new LinkedHashMap<>();
    public AnimatableManager(GeoEntity animatable) { animatable.registerControllers(new ControllerRegistrar(this.controllers)); }
    public Map<String, AnimationController<?>> getAnimationControllers() { return this.controllers; }

    public record ControllerRegistrar(Map<String, AnimationController<?>> controllers) {
        public ControllerRegistrar add(AnimationController<?> controller) {
            this.controllers.put(controller.getName(), controller);
            return this;
        }
    }
}
