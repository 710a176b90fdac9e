/*
 * Renders opossums through GeckoLib, picking the baby or adult model for each entity and giving an
 * opossum that rides another opossum an extra yaw turn. The model choice also sets the shadow
 * size, so the shadow matches whichever model was picked most recently.
 */
package com.seldetia.dzsopossums.client.renderer;

import com.seldetia.dzsopossums.client.model.OpossumBabyModel;
import com.seldetia.dzsopossums.client.model.OpossumModel;
import com.seldetia.dzsopossums.entity.OpossumEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class OpossumRenderer extends GeoEntityRenderer<OpossumEntity> {

    private final OpossumModel adultModel = new OpossumModel();
    private final OpossumBabyModel babyModel = new OpossumBabyModel();

    public OpossumRenderer(EntityRendererProvider.Context context) {
        super(context, new OpossumModel());
    }

    public GeoModel<OpossumEntity> getGeoModel() {
        // With no current animatable, the adult model and its 0.4 shadow are used; babies get the
        // smaller 0.2 shadow.
        if (this.animatable != null && this.animatable.isBaby()) {
            this.shadowRadius = 0.2f;
            return this.babyModel;
        }
        this.shadowRadius = 0.4f;
        return this.adultModel;
    }

    @Override
    public void applyRotations(OpossumEntity animatable, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick, float nativeScale) {
        super.applyRotations(animatable, poseStack, ageInTicks, rotationYaw, partialTick, nativeScale);
        // This runs after the base rotations, turning the rider a further -70° about the Y axis;
        // opossums riding any other vehicle are left unchanged.
        if (animatable.isPassenger() && animatable.getVehicle() instanceof OpossumEntity) {
            System.out.println("applying rotation to baby");
            poseStack.mulPose(Axis.YP.rotationDegrees(-70.0F));
        }
    }
}
