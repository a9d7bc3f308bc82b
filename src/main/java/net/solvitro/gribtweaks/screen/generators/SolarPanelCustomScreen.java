/*
 * Client screen for a solar panel that shows an output rate chosen by the block entity's
 * generation mode, a sun indicator driven by the synced BAR value, a frame for the battery slot
 * and a 14-pixel energy gauge that fills from the bottom. The constructor places the gauge at
 * (117, 13), and the background pass lets the superclass draw first, then adds the sun and the
 * slot frame on top.
 */
package net.solvitro.gribtweaks.screen.generators;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.ftb.mods.ftbic.screen.ElectricBlockScreen;
import dev.ftb.mods.ftbic.screen.sync.SyncedData;
import dev.ftb.mods.ftbic.util.FTBICUtils;

import java.awt.Color;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class SolarPanelCustomScreen extends ElectricBlockScreen<SolarPanelCustomMenu> {
    public static final ResourceLocation CUSTOM_SOLAR_PANEL_GUI_TEXTURE =
        new ResourceLocation("gribtweaks", "textures/gui/custom_solar_panel.png");

    public SolarPanelCustomScreen(SolarPanelCustomMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.energyX = 117;
        this.energyY = 13;
    }


    //Рисует текст
    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float delta) {
        super.m_6305_(poseStack, mouseX, mouseY, delta);

        // Only the exact strings "genDay" and "genNight" are matched; any other mode, null
        // included, shows 0.
        String genMode = this.f_97732_.entity.getGenerationMode();

         if ("genDay".equals(genMode)) {
            this.f_96547_.m_92889_(poseStack,
                  FTBICUtils.formatEnergy
                          (this.f_97732_.entity.maxEnergyOutput).m_130946_("/t"),
                  this.getGuiLeft() + 48,
                  this.getGuiTop() + 17,
                  Color.GRAY.getRGB());
         }else if ("genNight".equals(genMode)) {
             // Night output is a quarter of maxEnergyOutput, so a maximum of 400 shows 100/t.
             this.f_96547_.m_92889_(poseStack, FTBICUtils.formatEnergy
                             (this.f_97732_.entity.maxEnergyOutput/4.0).m_130946_("/t"),
            this.getGuiLeft() + 48,
                  this.getGuiTop() + 17,
                  Color.GRAY.getRGB());

         }else {
             this.f_96547_.m_92889_(poseStack, FTBICUtils.formatEnergy(0.0).m_130946_("/t"),
            this.getGuiLeft() + 48,
                  this.getGuiTop() + 17,
                  Color.GRAY.getRGB());

         }

    }

    public void drawEnergy(PoseStack poseStack, int x, int y, int energy) {
        // Empty rows come from the top and filled rows from the bottom: with energy 5, rows 0 to 8
        // come from u 1, v 240 and rows 9 to 13 from u 16, v 249, so the gauge rises as energy
        // grows.
        if (energy < 14) {
            this.m_93228_(poseStack, x, y, 1, 240, 14, 14 - energy);
        }
        if (energy >= 0 && energy <= 14) {
            this.m_93228_(poseStack, x, y + (14 - energy), 16, 240 + (14 - energy), 14, energy);
        }
        if (energy > 14) {
            this.m_93228_(poseStack, x, y, 16, 240, 14, 14);
        }

    }

    /**
     * Empty override, so the superclass version draws nothing here.
     */
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float delta, int mouseX, int mouseY) {
        super.m_7286_(poseStack, delta, mouseX, mouseY);
        this.drawSun(poseStack, this.f_97735_ + 24, this.f_97736_ + 13,
                this.f_97732_.data.get(SyncedData.BAR));
        // The frame sits one pixel up and left of the battery slot the menu places at (138, 12).
        this.drawSlot(poseStack, this.f_97735_ + 137, this.f_97736_ + 11);
    }

    public ResourceLocation getScreenTexture() {
        return CUSTOM_SOLAR_PANEL_GUI_TEXTURE;
    }
}
