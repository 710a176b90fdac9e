/*
 * Supplies GeckoLib with an adult opossum's resources and eases the head bone toward where the
 * entity is looking. Geometry and texture both follow the cosmetic item: each builds a per-item
 * path from the item's registry path and uses it only if the resource manager finds that file,
 * otherwise the plain opossum file. One animation file is shared by all.
 */
package com.seldetia.dzsopossums.client.model;

import com.seldetia.dzsopossums.entity.OpossumEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class OpossumModel extends GeoModel<OpossumEntity> {

    @Override
    public ResourceLocation getModelResource(OpossumEntity entity) {
        ItemStack cosmetic = entity.getCosmeticItem();
        if (!cosmetic.isEmpty()) {
            String itemName = BuiltInRegistries.ITEM.getKey(cosmetic.getItem()).getPath();
            ResourceLocation customModel = ResourceLocation.fromNamespaceAndPath("dzsopossums", "geo/opossum_" + itemName + ".geo.json");
            // Geometry and texture are checked separately, so an item may have a custom texture on
            // the default body, or the reverse.
            if (Minecraft.getInstance().getResourceManager().getResource(customModel).isPresent()) {
                return customModel;
            }
        }
        return ResourceLocation.fromNamespaceAndPath("dzsopossums", "geo/opossum.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(OpossumEntity entity) {
        ItemStack cosmetic = entity.getCosmeticItem();
        if (!cosmetic.isEmpty()) {
            String itemName = BuiltInRegistries.ITEM.getKey(cosmetic.getItem()).getPath();
            ResourceLocation customTexture = ResourceLocation.fromNamespaceAndPath("dzsopossums", "textures/entity/opossum_" + itemName + ".png");
            if (Minecraft.getInstance().getResourceManager().getResource(customTexture).isPresent()) {
                return customTexture;
            }
        }
        return ResourceLocation.fromNamespaceAndPath("dzsopossums", "textures/entity/opossum.png");
    }

    @Override
    public ResourceLocation getAnimationResource(OpossumEntity entity) {
        return ResourceLocation.fromNamespaceAndPath("dzsopossums", "animations/opossum.animation.json");
    }

    @Override
    public void setCustomAnimations(OpossumEntity animatable, long instanceId, AnimationState<OpossumEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        GeoBone head = this.getAnimationProcessor().getBone("head");
        if (head != null) {
            // Each call moves 10% of the way from the current pitch to the entity's pitch in
            // radians; from 0 toward 30° (0.5236 rad) gives about 0.0524 rad.
            head.setRotX(Mth.lerp(0.1f, head.getRotX(), animatable.getXRot() * Mth.DEG_TO_RAD));
            // The target is head yaw minus body yaw, so head 90° and body 60° gives 30°, and the
            // head turns only by what the body has not already covered.
            head.setRotY(Mth.lerp(0.1f, head.getRotY(), (animatable.getYHeadRot() - animatable.yBodyRot) * Mth.DEG_TO_RAD));
        }
    }
}
