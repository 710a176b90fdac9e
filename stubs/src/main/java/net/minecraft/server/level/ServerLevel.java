// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.*;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final PoiManager poiManager = new PoiManager();
    public PoiManager getPoiManager() { return this.poiManager; }

    /** The host's natural or spawner spawn: the mob built at pos is added only if its spawn rules allow. */
    public Mob trySpawn(EntityType<? extends Mob> type, BlockPos pos, MobSpawnType spawnType) {
        Mob mob = type.create(this);
        mob.moveTo(pos.x() + 0.5, pos.y(), pos.z() + 0.5);
        if (!mob.checkSpawnRules(this, spawnType)) return null;
        mob.finalizeSpawn(this, new DifficultyInstance(), spawnType, null);
        this.addFreshEntity(mob);
        return mob;
    }
}
