// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class Level implements LevelAccessor {
    public final boolean isClientSide = false;
    public final Random random = new Random();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private long dayTime;
    public boolean addFreshEntity(Entity entity) { this.entities.put(entity.getId(), entity); return true; }
    public Entity getEntity(int id) { return this.entities.get(id); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return this.entities.values().stream()
                .filter(entity -> type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(box))
                .map(type::cast).toList();
    }

    public Player getPlayerByUUID(UUID id) {
        return (Player) this.entities.values().stream().filter(e -> e instanceof Player && e.getUUID().equals(id)).findFirst().orElse(null);
    }

    public void setDayTime(long dayTime) { this.dayTime = dayTime; }
    /**
     * Minecraft uses sky darkness, which weather also raises; here only the time counts.
     */
    public boolean isDay() { return this.dayTime % 24000 < 13000; }
    /**
     * Handled on this entity directly; Minecraft's server sends it to clients.
     */
    public void broadcastEntityEvent(Entity entity, byte event) { entity.handleEntityEvent(event); }

    /** The host's tick: each entity riding nothing ticks, then its riders ride-tick; removed ones leave. */
    public void tick() {
        for (Entity entity : List.copyOf(this.entities.values())) {
            if (!entity.isRemoved() && !entity.isPassenger()) {
                entity.tick();
                entity.getPassengers().forEach(Entity::rideTick);
            }
        }
        this.entities.values().removeIf(Entity::isRemoved);
    }
}
