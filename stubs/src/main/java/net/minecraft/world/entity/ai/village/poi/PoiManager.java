// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.village.poi;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceKey;

public class PoiManager {
    private final List<Map.Entry<Holder, BlockPos>> records = new ArrayList<>();

    public void add(ResourceKey type, BlockPos pos) { this.records.add(Map.entry(new Holder(type), pos)); }

    /**
     * The occupancy argument is ignored; Minecraft also filters by it.
     */
    public Stream<BlockPos> getInRange(Predicate<Holder> type, BlockPos pos, int radius, Occupancy occupancy) {
        return this.records.stream()
                .filter(poi -> type.test(poi.getKey()) && poi.getValue().distSqr(pos) <= (double) radius * radius)
                .map(Map.Entry::getValue);
    }

    public enum Occupancy {
        ANY
    }
}
