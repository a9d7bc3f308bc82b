/*
 * Draws the advanced antimatter constructor's screen: a background from one texture, then a 53×14
 * horizontal energy bar. The bar's fill comes from the synced ENERGY and ENERGY_CAPACITY values,
 * and the row its filled part is read from depends on the HAS_BOOST flag. The same box also drives
 * a tooltip showing energy and capacity. energyX and energyY, set in the constructor, position
 * both the bar and the tooltip box; -1 in either disables them.
 */
package net.solvitro.gribtweaks.screen.machines;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.ftb.mods.ftbic.screen.ElectricBlockScreen;
import dev.ftb.mods.ftbic.screen.sync.SyncedData;
import dev.ftb.mods.ftbic.util.FTBICUtils;

import java.util.Collections;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.solvitro.gribtweaks.block.GTElectricBlocks;
import net.solvitro.gribtweaks.block.entity.machines.AdvancedAntimatterConstructorBlockEntity;

public class AdvancedAntimatterConstructorScreen extends ElectricBlockScreen<AdvancedAntimatterConstructorMenu> {
    public static final ResourceLocation AAC_GUI_TEXTURE = new ResourceLocation("gribtweaks", "textures/gui/advanced_antimatter_constructor.png");

    /**
     * Empty override, so nothing is drawn for this call in place of whatever the superclass would
     * do.
     */
    @Override
	protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
    }
    
    public ResourceLocation getScreenTexture() {
        return AAC_GUI_TEXTURE;
    }

    public AdvancedAntimatterConstructorScreen(AdvancedAntimatterConstructorMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.energyX = 54;
        this.energyY = 55;
    }

    // Horizontal bar, 53 pixels wide: empty remainder on the right, filled part taken from row vOffset
    public void drawAACEnergy(PoseStack poseStack, int x, int y, int energy, int vOffset)
    {
      // With energy 20, 33 empty pixels are drawn at x + 20, sampled from u 21, then 20 filled
      // pixels from u 1. At 53 only the filled part is drawn, and above 53 the fill is clamped to
      // 53.
      if (energy < 53)
      {
        m_93228_(poseStack, x + energy, y, 1 + energy, 167, 53 - energy, 14);
      }
      if (energy >= 0 && energy <= 53)
      {
        m_93228_(poseStack, x , y, 1, vOffset, energy, 14);
      }

      
      if (energy > 53)
      {
        m_93228_(poseStack, x, y, 1, vOffset, 53, 14);
      }
    }

    @Override
	protected void m_7025_(PoseStack poseStack, int mouseX, int mouseY) {
		super.m_7025_(poseStack, mouseX, mouseY);

		// The hover box matches the bar's 53×14 size at the same offset. The tooltip is a single
		// line, with both values in gray and the " / " separator in dark gray.
		if (energyX != -1 && energyY != -1 &&
		 isIn(mouseX, mouseY, f_97735_ + energyX, f_97736_ + energyY, 53, 14) && f_97732_.m_142621_().m_41619_()) {
			double capacity = f_97732_.data.get(SyncedData.ENERGY_CAPACITY);
			double energy = f_97732_.data.get(SyncedData.ENERGY);

			this.m_169388_(poseStack, Collections.singletonList(Component.m_237113_("")
			.m_7220_(FTBICUtils.formatEnergy(energy).m_130940_(ChatFormatting.GRAY))
			.m_130946_(" / ")
			.m_7220_(FTBICUtils.formatEnergy(capacity).m_130940_(ChatFormatting.GRAY))
			.m_130940_(ChatFormatting.DARK_GRAY)), Optional.empty(), mouseX, mouseY);
		}
	}

    @Override
	protected void m_7286_(PoseStack poseStack, float delta, int mouseX, int mouseY) {
      RenderSystem.m_157429_(1f, 1f, 1f, 1f);
      RenderSystem.m_69453_();
      RenderSystem.m_157456_(0, getScreenTexture());
        final int x = this.f_97735_;
        final int y = this.f_97736_;
        m_93228_(poseStack, x, y, 0, 0, this.f_97726_, this.f_97727_);
        
        // Selects AAC_GUI_TEXTURE again, so the bar is sampled from this texture even if
        // getScreenTexture returned something else.
        RenderSystem.m_157456_(0, AAC_GUI_TEXTURE);
        if (energyX != -1 && energyY != -1) {
            int energyWidth;

            // Once ENERGY reaches half of CV_OUTPUT, the bar is full whatever the capacity. Below
            // that, the width scales to 53: 2000 of 10600 gives 2000 × 53 / 10600 = 10 pixels.
            if (f_97732_.data.get(SyncedData.ENERGY) >= GTElectricBlocks.CV_OUTPUT.get().doubleValue() / 2D) {
                energyWidth = 53;
            } else {
                energyWidth = Mth.m_14165_(f_97732_.data.get(SyncedData.ENERGY) * 53D / f_97732_.data.get(SyncedData.ENERGY_CAPACITY));
            }

            // HAS_BOOST only changes the texture row the filled part is read from: 197 when set,
            // 182 otherwise.
            if (f_97732_.data.get(AdvancedAntimatterConstructorBlockEntity.HAS_BOOST)) {
                drawAACEnergy(poseStack, f_97735_ + energyX, f_97736_ + energyY, energyWidth, 197);
            } else {
                drawAACEnergy(poseStack, f_97735_ + energyX, f_97736_ + energyY, energyWidth, 182);
            }
        }
    }
}
