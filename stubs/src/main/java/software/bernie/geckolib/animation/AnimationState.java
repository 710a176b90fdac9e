// Stand-in for GeckoLib.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoEntity;

public class AnimationState<T extends GeoEntity> {
    private final boolean moving;
    private AnimationController<T> controller;
    public AnimationState(boolean moving) { this.moving = moving; }

    public boolean isMoving() { return this.moving; }
    public AnimationController<T> getController() { return this.controller; }
    public void withController(AnimationController<T> controller) { this.controller = controller; }

    public PlayState setAndContinue(RawAnimation animation) {
        this.controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
