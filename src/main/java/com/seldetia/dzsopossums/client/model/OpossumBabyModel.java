/*
 * Supplies GeckoLib with a baby opossum's resources: a fixed baby geometry, the shared opossum
 * animation, and a texture chosen from the cosmetic item. The texture lookup tries a per-item file
 * first and uses the plain opossum texture when there is no cosmetic or no matching file.
 */
package com.seldetia.dzsopossums.client.model;

import com.seldetia.dzsopossums.entity.OpossumEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.model.GeoModel;

public class OpossumBabyModel extends GeoModel<OpossumEntity> {

    @Override
    public ResourceLocation getModelResource(OpossumEntity entity) {
        return ResourceLocation.fromNamespaceAndPath("dzsopossums", "geo/opossum_baby.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(OpossumEntity entity) {
        ItemStack cosmetic = entity.getCosmeticItem();
        if (!cosmetic.isEmpty()) {
            // Only the registry path is kept, so an item keyed minecraft:carved_pumpkin yields
            // textures/entity/opossum_carved_pumpkin.png under this mod's namespace.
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
}
