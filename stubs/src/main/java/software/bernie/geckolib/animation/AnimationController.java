// Stand-in for GeckoLib.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoEntity;

public class AnimationController<T extends GeoEntity> {
    private final String name;
    private final AnimationStateHandler<T> handler;
    private double animationSpeed = 1.0D;
    private RawAnimation currentAnimation;

    /**
     * The animatable and transitionTicks are ignored here; GeckoLib uses the ticks to blend from
     * one animation to the next.
     */
    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public String getName() { return this.name; }
    public void setAnimationSpeed(double animationSpeed) { this.animationSpeed = animationSpeed; }
    public double getAnimationSpeed() { return this.animationSpeed; }
    public void setAnimation(RawAnimation animation) { this.currentAnimation = animation; }
    public RawAnimation getCurrentRawAnimation() { return this.currentAnimation; }
    public PlayState process(AnimationState<T> state) { state.withController(this); return this.handler.handle(state); }

    public interface AnimationStateHandler<A extends GeoEntity> {
        PlayState handle(AnimationState<A> state);
    }
}
