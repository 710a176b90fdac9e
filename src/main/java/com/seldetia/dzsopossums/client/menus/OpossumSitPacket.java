/*
 * Client-to-server message that toggles an opossum between sitting and standing. It carries only
 * the entity id, encoded as one int. register adds it to a channel named after ID, and it must run
 * before send is used. The mod constructor calls it. On the server, handle runs on the main
 * thread, resolves the id in the sender's level, and acts only if the entity is an opossum the
 * sender owns.
 */
package com.seldetia.dzsopossums.client.menus;

import com.seldetia.dzsopossums.entity.OpossumEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

public class OpossumSitPacket implements CustomPacketPayload {

    public static final ResourceLocation ID =
            ResourceLocation.fromNamespaceAndPath("dzsopossums", "sit_toggle");

    public static final Type<OpossumSitPacket> TYPE = new Type<>(ID);

    /**
     * The encoder and decoder each handle a single int in the same order. Adding a field means
     * changing both.
     */
    public static final StreamCodec<FriendlyByteBuf, OpossumSitPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, msg) -> buf.writeInt(msg.entityId),
                    buf -> new OpossumSitPacket(buf.readInt())
            );

    /**
     * Client and server must agree on protocol version 1 for the channel to connect.
     */
    public static SimpleChannel CHANNEL = ChannelBuilder.named(ID)
            .networkProtocolVersion(1)
            .simpleChannel();

    private final int entityId;

    public OpossumSitPacket(int entityId) {
        this.entityId = entityId;
    }

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(OpossumSitPacket msg, CustomPayloadEvent.Context ctx) {
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // There is no sender when the packet did not come from a player connection. In that
            // case it is ignored.
            if (player == null) return;
            Entity entity = player.level().getEntity(msg.entityId);
            // The id comes from the client, so it is checked to be an opossum owned by the sender
            // before anything changes. Other entities and other players' opossums are left as they
            // are.
            if (entity instanceof OpossumEntity opossum && opossum.isOwnedBy(player)) {
                // The new state is the opposite of isOrderedToSit. For example, a sitting opossum
                // is set to false.
                opossum.setSittingForClient(!opossum.isOrderedToSit());
                // Stopping navigation makes an opossum told to sit halt at once instead of
                // finishing its current path.
                opossum.getNavigation().stop();
            }
        });
        // The packet is marked handled right away, while the actual work waits in the queue.
        ctx.setPacketHandled(true);
    }

    public static void send(int entityId) {
        // PacketDistributor.SERVER addresses the logical server, so this is only meaningful when
        // called from the client.
        CHANNEL.send(new OpossumSitPacket(entityId), PacketDistributor.SERVER.noArg());
    }

    public static void register() {
        CHANNEL.messageBuilder(OpossumSitPacket.class)
                .codec(STREAM_CODEC)
                .consumerMainThread(OpossumSitPacket::handle)
                .add();
    }
}
