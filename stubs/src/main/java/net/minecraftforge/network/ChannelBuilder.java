// Stand-in for Forge.
package net.minecraftforge.network;

import net.minecraft.resources.ResourceLocation;

public class ChannelBuilder {
    /**
     * The name and version are ignored here, unlike in Forge.
     */
    public static ChannelBuilder named(ResourceLocation name) { return new ChannelBuilder(); }
    public ChannelBuilder networkProtocolVersion(int version) { return this; }
    public SimpleChannel simpleChannel() { return new SimpleChannel(); }
}
