/*
 * Renders a client screen with a background, two slot frames and a 14-pixel energy gauge placed at
 * energyX and energyY from the constructor. The background pass draws the full background and the
 * slot frames, then computes the gauge's fill height from the synced energy values and hands it to
 * drawEnergy.
 */
package net.solvitro.gribtweaks.screen.autoblocks;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.ftb.mods.ftbic.screen.ElectricBlockScreen;
import dev.ftb.mods.ftbic.screen.sync.SyncedData;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.solvitro.gribtweaks.block.GTElectricBlocks;

public class AutoOfferingTableScreen extends ElectricBlockScreen<AutoOfferingTableMenu> {

  public static final ResourceLocation AUTO_OFFERING_TABLE_GUI_TEXTURE = new ResourceLocation("gribtweaks",
      "textures/gui/auto_offering_table.png");

  /**
   * The empty body replaces the superclass version, so nothing it would draw runs for this screen.
   */
  protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
  }

  public ResourceLocation getScreenTexture() {
    return AUTO_OFFERING_TABLE_GUI_TEXTURE;
  }

  public AutoOfferingTableScreen(AutoOfferingTableMenu menu, Inventory inv, Component title) {
    super(menu, inv, title);
    this.energyX = 69;
    this.energyY = 35;
  }

  public void drawEnergy(PoseStack poseStack, int x, int y, int energy) {
    // Below 14 the empty sprite at u 20 covers rows energy to 13 and the filled sprite at u 35
    // covers rows 0 to energy-1, so the gauge fills from the top; with energy 5, nine empty rows
    // start at y+5.
    if (energy < 14) {
      this.m_93228_(poseStack, x, y + energy, 20, 167 + energy, 14, 14 - energy);
    }
    if (energy >= 0 && energy <= 14) {
      this.m_93228_(poseStack, x, y, 35, 167, 14, energy);
    }
    if (energy > 14) {
      this.m_93228_(poseStack, x, y, 35, 167, 14, 14);
    }
  }

  @Override
  protected void m_7286_(PoseStack poseStack, float delta, int mouseX, int mouseY) {
    RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f);
    RenderSystem.m_69453_();
    RenderSystem.m_157456_(0, this.getScreenTexture());
    int x = this.f_97735_;
    int y = this.f_97736_;
    this.m_93228_(poseStack, x, y, 0, 0, this.f_97726_, this.f_97727_);
    RenderSystem.m_157456_(0, AUTO_OFFERING_TABLE_GUI_TEXTURE);
    this.drawSlot(poseStack, this.f_97735_ + 67, this.f_97736_ + 13);
    this.drawSlot(poseStack, this.f_97735_ + 67, this.f_97736_ + 53);
    // A value of -1 in either coordinate turns the gauge off.
    if (this.energyX != -1 && this.energyY != -1) {
      int energyPixels;
      // At or above half of CV_OUTPUT the gauge is drawn full, whatever the capacity.
      if (this.f_97732_.data.get(SyncedData.ENERGY) >= GTElectricBlocks.CV_OUTPUT.get().doubleValue() / 2.0D) {
        energyPixels = 14;
      } else {
        // Otherwise the share of capacity scaled to 14 goes to Mth.m_14165_; 300 energy of 1000
        // capacity gives 4.2.
        energyPixels = Mth.m_14165_(this.f_97732_.data.get(SyncedData.ENERGY) * 14.0D / this.f_97732_.data.get(SyncedData.ENERGY_CAPACITY));
      }

      this.drawEnergy(poseStack, this.f_97735_ + this.energyX, this.f_97736_ + this.energyY, energyPixels);
    }

  }
}
