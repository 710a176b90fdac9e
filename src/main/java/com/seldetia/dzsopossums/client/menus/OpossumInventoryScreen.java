/*
 * Client screen for the opossum menu. It draws a 175 by 167 background texture and adds a Sit and
 * a Stand button. The two buttons share one 18 by 18 spot, and only one is visible at a time.
 * Pressing either sends the sit-toggle packet with the opossum's id and swaps the buttons locally
 * at once, without waiting for the server. On init, the starting button comes from
 * isSittingForClient. Because hidden widgets ignore clicks, only the visible button can be
 * pressed.
 */
package com.seldetia.dzsopossums.client.menus;

import com.seldetia.dzsopossums.entity.OpossumEntity;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class OpossumInventoryScreen extends AbstractContainerScreen<OpossumInventoryMenu> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("dzsopossums", "textures/gui/opossum_inventory.png");

    private static final ResourceLocation SIT_TEX =
            ResourceLocation.fromNamespaceAndPath("dzsopossums", "textures/widget/btn_sit.png");
    private static final ResourceLocation STAND_TEX =
            ResourceLocation.fromNamespaceAndPath("dzsopossums", "textures/widget/btn_stand.png");

    private final OpossumEntity opossum;
    private AbstractButton sitButton;
    private AbstractButton standButton;

    public OpossumInventoryScreen(OpossumInventoryMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        // Both buttons use this opossum for the packet's entity id and for the starting sit state.
        this.opossum = menu.getOpossum();
        // The size matches the texture's 175 by 167 pixels. A label y of 78 puts the inventory
        // title just above the player grid, which starts at y 88.
        this.imageWidth = 175;
        this.imageHeight = 167;
        this.inventoryLabelY = 78;
    }

    @Override
    protected void init() {
        super.init();

        // Sit button
        sitButton = addRenderableWidget(new AbstractButton(
                leftPos + 4, topPos + 18, 18, 18, Component.literal("Sit")) {
            @Override
            public void onPress() {
                // The server flips the state on its own. The visibility swap below only predicts
                // the result.
                OpossumSitPacket.send(opossum.getId());
                sitButton.visible = false;
                standButton.visible = true;
            }

            @Override
            protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
                // The shader colour is reset to opaque white so a tint left by earlier drawing
                // does not colour the icon.
                RenderSystem.setShaderColor(1, 1, 1, 1);
                // The full 18 by 18 image is drawn from u and v 0, with the texture size also
                // given as 18 by 18, so there is no scaling or cropping.
                g.blit(SIT_TEX, getX(), getY(), 0, 0, 18, 18, 18, 18);
            }

            @Override
            public void updateWidgetNarration(NarrationElementOutput narration) {
                defaultButtonNarrationText(narration);
            }
        });

        // Stand button
        standButton = addRenderableWidget(new AbstractButton(
                leftPos + 4, topPos + 18, 18, 18, Component.literal("Stand")) {
            @Override
            public void onPress() {
                OpossumSitPacket.send(opossum.getId());
                standButton.visible = false;
                sitButton.visible = true;
            }

            @Override
            protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
                RenderSystem.setShaderColor(1, 1, 1, 1);
                g.blit(STAND_TEX, getX(), getY(), 0, 0, 18, 18, 18, 18);
            }

            @Override
            public void updateWidgetNarration(NarrationElementOutput narration) {
                defaultButtonNarrationText(narration);
            }
        });

        // Initial visibility
        boolean isSitting = opossum.isSittingForClient();
        sitButton.visible = !isSitting;
        standButton.visible = isSitting;
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1, 1, 1, 1);
        // The last two arguments give the texture's size. They equal the image size, so the whole
        // file is drawn at 1:1.
        graphics.blit(TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight, 175, 167);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The parent draws the background dimming, then slots; tooltips go on top.
        super.render(graphics, mouseX, mouseY, partialTick);
        renderTooltip(graphics, mouseX, mouseY);
    }
}
