// Stand-in for Minecraft.
package net.minecraft.network.syncher;

import java.util.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * The wire formats differ from Minecraft's: a boolean takes a whole int, and an absent UUID is
 * sent as an empty string instead of a presence flag.
 */
public final class EntityDataSerializers {
    private static final List<EntityDataSerializer<?>> SERIALIZERS = new ArrayList<>();
    public static final EntityDataSerializer<Boolean> BOOLEAN = of(StreamCodec.of((buf, value) -> buf.writeInt(value ? 1 : 0), buf -> buf.readInt() != 0));
    public static final EntityDataSerializer<Optional<UUID>> OPTIONAL_UUID = of(StreamCodec.of((buf, id) -> buf.writeUtf(id.map(UUID::toString).orElse("")),
            buf -> Optional.of(buf.readUtf()).filter(id -> !id.isEmpty()).map(UUID::fromString)));

    private static <T> EntityDataSerializer<T> of(StreamCodec<FriendlyByteBuf, T> codec) {
        EntityDataSerializer<T> serializer = () -> codec;
        registerSerializer(serializer);
        return serializer;
    }

    public static void registerSerializer(EntityDataSerializer<?> serializer) { SERIALIZERS.add(serializer); }
}
