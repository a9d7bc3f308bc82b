/*
 * Container screen base that draws the tooltip over each frame and offers helpers for a 14-pixel
 * energy gauge and point-in-box tests.
 */
package net.solvitro.gribtweaks.screen;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Screen for the menus built on GTElectricCustomMenu; subclasses draw their own background.
 */
public abstract class GTElectricCustomScreen<T extends GTElectricCustomMenu<?>> extends AbstractContainerScreen<T> {
    public int energyX = -1;
    public int energyY = -1;

    public GTElectricCustomScreen(T menu, Inventory inv, Component title) {
        super(menu, inv, title);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float delta) {
        super.m_6305_(poseStack, mouseX, mouseY, delta);
        // The tooltip is drawn after everything else so it lies on top.
        m_7025_(poseStack, mouseX, mouseY);
    }

    /**
     * Vertical 14-pixel gauge filling from the bottom.
     */
    public void drawEnergy(PoseStack poseStack, int x, int y, int energy) {
        // Out-of-range energy is clamped, so 20 draws full and -3 draws empty.
        int filled = Math.max(0, Math.min(14, energy));
        m_93228_(poseStack, x, y, 1, 240, 14, 14 - filled);
        // The filled part starts at v 254 minus filled so it ends at the gauge's bottom: energy 5
        // gives 9 empty pixels, then 5 filled at y + 9.
        m_93228_(poseStack, x, y + 14 - filled, 16, 254 - filled, 14, filled);
    }

    public boolean isIn(int mouseX, int mouseY, int x, int y, int width, int height) {
        // Right and bottom edges are excluded, so x + width is already outside.
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }
}
