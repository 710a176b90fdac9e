// Stand-in for Minecraft.
package net.minecraft.core.registries;

import net.minecraft.resources.*;

public final class Registries {
    public static final ResourceKey POINT_OF_INTEREST_TYPE =
            new ResourceKey(ResourceLocation.parse("root"), ResourceLocation.parse("point_of_interest_type"));
}
