// Stand-in for Minecraft.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent CAT_HISS = new SoundEvent(ResourceLocation.parse("entity.cat.hiss"));
    public static final SoundEvent RABBIT_HURT = new SoundEvent(ResourceLocation.parse("entity.rabbit.hurt"));
    public static final SoundEvent RABBIT_DEATH = new SoundEvent(ResourceLocation.parse("entity.rabbit.death"));
}
