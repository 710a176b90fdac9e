// Stand-in for Forge.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

public class EntityAttributeCreationEvent {
    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        // Overwrites duplicates; Forge throws on them.
        AttributeSupplier.DEFAULTS.put(type, supplier);
    }
}
