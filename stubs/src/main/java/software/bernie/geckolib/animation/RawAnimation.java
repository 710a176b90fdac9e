// Stand-in for GeckoLib.
package software.bernie.geckolib.animation;

import java.util.*;

public final class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();
    public static RawAnimation begin() { return new RawAnimation(); }
    public RawAnimation thenLoop(String animationName) { this.stages.add(new Stage(animationName, "loop")); return this; }
    public RawAnimation thenPlayAndHold(String animationName) { this.stages.add(new Stage(animationName, "hold")); return this; }
    public List<Stage> getAnimationStages() { return this.stages; }

    public record Stage(String animationName, String loopType) {
    }
}
