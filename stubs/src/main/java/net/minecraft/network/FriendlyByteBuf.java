// Stand-in for Minecraft.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteBuf source;
    public FriendlyByteBuf(ByteBuf source) { this.source = source; }
    public FriendlyByteBuf writeInt(int value) { this.source.writeInt(value); return this; }
    public int readInt() { return this.source.readInt(); }

    /**
     * Prefixes a plain int byte count rather than Minecraft's VarInt, and enforces no length
     * limit.
     */
    public FriendlyByteBuf writeUtf(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        this.source.writeInt(bytes.length).writeBytes(bytes);
        return this;
    }

    public String readUtf() { return this.source.readCharSequence(this.source.readInt(), StandardCharsets.UTF_8).toString(); }
}
