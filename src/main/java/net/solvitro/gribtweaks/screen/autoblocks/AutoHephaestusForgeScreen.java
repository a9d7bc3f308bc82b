/*
 * Sets where the energy gauge sits and supplies ElectricBlockScreen with its background texture;
 * the label pass is overridden to draw nothing.
 */
package net.solvitro.gribtweaks.screen.autoblocks;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.ftb.mods.ftbic.screen.ElectricBlockScreen;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Screen for the menu of the same name: its background and the energy gauge.
 */
public class AutoHephaestusForgeScreen extends ElectricBlockScreen<AutoHephaestusForgeMenu> {
    public static final ResourceLocation AUTO_HEPHAESTUS_FORGE_GUI_TEXTURE = new ResourceLocation("gribtweaks", "textures/gui/auto_hephaestus_forge.png");

    public AutoHephaestusForgeScreen(AutoHephaestusForgeMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.energyX = 92;
        this.energyY = 35;
    }

    /**
     * Left empty so no title or inventory label is drawn over the background.
     */
    @Override
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
    }

    @Override
    public ResourceLocation getScreenTexture() {
        return AUTO_HEPHAESTUS_FORGE_GUI_TEXTURE;
    }
}
