// Stand-in for Minecraft.
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {
    /**
     * Takes only text, unlike Minecraft, which also takes the element type.
     */
    void add(Component text);
}
