// Stand-in for Forge.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import java.util.*;
import java.util.function.BiConsumer;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class SimpleChannel {
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();
    public <M> MessageBuilder<M> messageBuilder(Class<M> type) { return new MessageBuilder<>(type); }

    public <M> void send(M message, PacketDistributor target) {
        MessageBuilder<M> builder = (MessageBuilder<M>) this.messages.get(message.getClass());
        if (builder == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        builder.codec.encode(buf, message);
        // Loops the message straight back to its consumer, with the client player as context;
        // Forge sends it to the target, whose main thread runs the consumer.
        builder.consumer.accept(builder.codec.decode(buf), new CustomPayloadEvent.Context(Minecraft.getInstance().player));
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private StreamCodec<? super RegistryFriendlyByteBuf, M> codec;
        private BiConsumer<M, CustomPayloadEvent.Context> consumer;
        private MessageBuilder(Class<M> type) { this.type = type; }

        public MessageBuilder<M> codec(StreamCodec<? super RegistryFriendlyByteBuf, M> codec) {
            this.codec = codec;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, CustomPayloadEvent.Context> consumer) {
            this.consumer = consumer;
            return this;
        }

        public SimpleChannel add() { SimpleChannel.this.messages.put(this.type, this); return SimpleChannel.this; }
    }
}
