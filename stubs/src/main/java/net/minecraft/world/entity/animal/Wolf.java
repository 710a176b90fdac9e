// Stand-in for Minecraft.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * Abstract here; Minecraft's Wolf is concrete.
 */
public abstract class Wolf extends TamableAnimal {
    protected Wolf(EntityType<? extends Wolf> type, Level level) { super(type, level); }
}
