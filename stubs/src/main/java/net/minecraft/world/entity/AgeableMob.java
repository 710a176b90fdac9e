// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends Mob {
    private int age;
    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }
    public int getAge() { return this.age; }
    public void setAge(int age) { this.age = age; }

    @Override
    public boolean isBaby() { return this.age < 0; }
    public abstract AgeableMob getBreedOffspring(ServerLevel level, AgeableMob other);

    @Override
    public void tick() { super.tick(); this.age -= Integer.signum(this.age); }
}
