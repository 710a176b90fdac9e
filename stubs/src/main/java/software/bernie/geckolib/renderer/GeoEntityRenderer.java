// Stand-in for GeckoLib.
package software.bernie.geckolib.renderer;

import com.google.gson.*;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.*;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends Entity & GeoEntity> {
    private final GeoModel<T> model;
    protected T animatable;
    protected float shadowRadius;
    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) { this.model = model; }
    public GeoModel<T> getGeoModel() { return this.model; }

    public void applyRotations(T animatable, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick, float nativeScale) {
        // Only the yaw turn is applied here; GeckoLib's version also tips dying, sleeping and
        // upside-down named entities.
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - rotationYaw));
    }

    /**
     * The host's render step: loads the geometry's bones, checks the texture and animation file, runs
     * the controllers against that file, then poses the entity and applies the custom animations.
     */
    public Frame render(T entity, float partialTick, PoseStack poseStack) {
        // Nothing is drawn here: the entity is checked and posed, then a Frame is returned,
        // whereas GeckoLib's render draws to the buffers and returns nothing.
        this.animatable = entity;
        GeoModel<T> model = this.getGeoModel();
        Minecraft.ResourceManager resources = Minecraft.getInstance().getResourceManager();
        ResourceLocation geo = model.getModelResource(entity);
        ResourceLocation texture = model.getTextureResource(entity);
        ResourceLocation animation = model.getAnimationResource(entity);
        model.getAnimationProcessor().bones.clear();
        for (JsonElement geometry : resources.readJson(geo).getAsJsonArray("minecraft:geometry")) {
            for (JsonElement bone : geometry.getAsJsonObject().getAsJsonArray("bones")) {
                String name = bone.getAsJsonObject().get("name").getAsString();
                model.getAnimationProcessor().bones.put(name, new GeoBone());
            }
        }
        if (resources.getResource(texture).isEmpty()) throw new IllegalStateException("Missing texture " + texture);
        JsonObject animations = resources.readJson(animation).getAsJsonObject("animations");
        AnimationState<T> state = new AnimationState<>(entity.getX() != entity.xo || entity.getZ() != entity.zo);
        for (AnimationController<?> controller : entity.getAnimatableInstanceCache().getManagerForId(entity.getId()).getAnimationControllers().values()) {
            ((AnimationController<T>) controller).process(state);
            for (RawAnimation.Stage stage : controller.getCurrentRawAnimation().getAnimationStages()) {
                if (!animations.has(stage.animationName())) {
                    throw new IllegalStateException("No " + stage.animationName() + " in " + animation);
                }
            }
        }
        this.applyRotations(entity, poseStack, partialTick, Mth.lerp(partialTick, entity.yRotO, entity.getYRot()), partialTick, entity.getScale());
        model.setCustomAnimations(entity, entity.getId(), state);
        return new Frame(geo, texture, animation, this.shadowRadius);
    }

    public record Frame(ResourceLocation model, ResourceLocation texture, ResourceLocation animation, float shadowRadius) {
    }
}
