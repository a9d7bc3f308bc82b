/*
 * Draws the molecular transformer's screen: the background from getScreenTexture, two slot frames,
 * and a 14×14 vertical energy gauge. The gauge is driven by the synced ENERGY and ENERGY_CAPACITY
 * values and placed by energyX and energyY.
 */
package net.solvitro.gribtweaks.screen.machines;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.ftb.mods.ftbic.screen.ElectricBlockScreen;
import dev.ftb.mods.ftbic.screen.sync.SyncedData;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.solvitro.gribtweaks.block.GTElectricBlocks;

public class MolecularTransformerScreen extends ElectricBlockScreen<MolecularTransformerMenu> {
    public static final ResourceLocation MOLECULAR_TRANSFORMER_GUI_TEXTURE = new ResourceLocation("gribtweaks", "textures/gui/molecular_transformer.png");

    @Override
	protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
    }
    
    public ResourceLocation getScreenTexture() {
        return MOLECULAR_TRANSFORMER_GUI_TEXTURE;
    }

    public MolecularTransformerScreen(MolecularTransformerMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.energyX = 93;
        this.energyY = 34;
    }

    /**
     * The gauge fills from the top: filled rows come from u 35 and the empty remainder below comes
     * from u 20. With energy 10, 10 filled rows are drawn, then 4 empty rows at y + 10 from v 177.
     * Above 14 the fill is clamped.
     */
    public void drawEnergy(PoseStack poseStack, int x, int y, int energy) {
      if (energy < 14) {
        m_93228_(poseStack, x, y + energy, 20, 167 + energy, 14, 14 - energy);
      }
      if (energy >= 0 && energy <= 14) {
        m_93228_(poseStack, x, y, 35, 167, 14, energy);
      }

      if (energy > 14) {
        m_93228_(poseStack, x, y, 35, 167, 14, 14);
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
        
        // Selects the molecular transformer texture again, so the frames and the gauge come from
        // it even if getScreenTexture returns another texture.
        RenderSystem.m_157456_(0, MOLECULAR_TRANSFORMER_GUI_TEXTURE);
        // Each frame sits one pixel up and left of the menu's slots at (92, 13) and (92, 53).
        drawSlot(poseStack, f_97735_ + 91, f_97736_ + 12);
        drawSlot(poseStack, f_97735_ + 91, f_97736_ + 52);

        if (energyX != -1 && energyY != -1) {
            int energyHeight;

            // From half of CV_OUTPUT upward, the gauge is full regardless of capacity.
            if (f_97732_.data.get(SyncedData.ENERGY) >= GTElectricBlocks.CV_OUTPUT.get().doubleValue() / 2D) {
              energyHeight = 14;
            } else {
              energyHeight = Mth.m_14165_(f_97732_.data.get(SyncedData.ENERGY) * 14D / f_97732_.data.get(SyncedData.ENERGY_CAPACITY));
            }
            drawEnergy(poseStack, f_97735_ + energyX, f_97736_ + energyY, energyHeight);
        }
    }
}
