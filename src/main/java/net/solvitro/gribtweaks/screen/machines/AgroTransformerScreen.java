/*
 * Draws the agro transformer's screen: the background, then one icon per module type, then a 14×14
 * vertical energy gauge. Each icon shows whether modulesInventory holds at least one of that
 * module. Module state is read from the menu's entity on each background draw, and the gauge from
 * the synced ENERGY and ENERGY_CAPACITY values.
 */
package net.solvitro.gribtweaks.screen.machines;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.ftb.mods.ftbic.screen.ElectricBlockScreen;
import dev.ftb.mods.ftbic.screen.sync.SyncedData;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.solvitro.gribtweaks.block.GTElectricBlocks;
import net.solvitro.gribtweaks.item.GTItems;

public class AgroTransformerScreen extends ElectricBlockScreen<AgroTransformerMenu> {
    public static final ResourceLocation AGRO_TRANSFORMER_GUI_TEXTURE = new ResourceLocation("gribtweaks", "textures/gui/agro_transformer.png");
    public List<String> modules;

    @Override
	protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
    }

    public AgroTransformerScreen(AgroTransformerMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.energyX = 37;
        this.energyY = 34;
    }

    /**
     * Full icons come from u 46 and empty ones from u 31. Rows 167, 182 and 197 hold water, light
     * and fertilizer. Any other string draws nothing.
     */
    private void drawModule(PoseStack poseStack, int x, int y, String module) {
        switch (module) {
            case "water" -> m_93228_(poseStack, x, y, 46, 167, 14, 14);
            case "light" -> m_93228_(poseStack, x, y, 46, 182, 14, 14);
            case "fertilizer" -> m_93228_(poseStack, x, y, 46, 197, 14, 14);
            case "emptywater" -> m_93228_(poseStack, x, y, 31, 167, 14, 14);
            case "emptylight" -> m_93228_(poseStack, x, y, 31, 182, 14, 14);
            case "emptyfertilizer" -> m_93228_(poseStack, x, y, 31, 197, 14, 14);
        }
    }

    public void drawEnergy(PoseStack poseStack, int x, int y, int energy) {
        // The filled part takes the top rows, sampled from u 16, and the empty part fills the rest
        // below, from u 1 shifted down by energy. With energy 5, 5 filled rows are drawn at y and
        // 9 empty rows at y + 5 from v 172. Above 14 the fill is clamped.
        if (energy < 14) {
            m_93228_(poseStack, x, y + energy, 1, 167 + energy, 14, 14 - energy);
        }
        if (energy >= 0 && energy <= 14) {
            m_93228_(poseStack, x, y, 16, 167, 14, energy);
        }

        if (energy > 14) {
            m_93228_(poseStack, x, y, 16, 167, 14, 14);
        }
    }

    @Override
	protected void m_7286_(PoseStack poseStack, float delta, int mouseX, int mouseY) {
        RenderSystem.m_157429_(1f, 1f, 1f, 1f);
        RenderSystem.m_69453_();
        RenderSystem.m_157456_(0, AGRO_TRANSFORMER_GUI_TEXTURE);
        final int x = this.f_97735_;
        final int y = this.f_97736_;
        m_93228_(poseStack, x, y, 0, 0, this.f_97726_, this.f_97727_);

        // The icons stack at x 68, 21 pixels apart. A count of zero selects the empty variant.
        drawModule(poseStack, f_97735_ + 68, f_97736_ + 13, f_97732_.entity.modulesInventory.countUpgrades(GTItems.WATER_MODULE.get()) == 0 ? "emptywater" : "water");
        drawModule(poseStack, f_97735_ + 68, f_97736_ + 34, f_97732_.entity.modulesInventory.countUpgrades(GTItems.LIGHT_MODULE.get()) == 0 ? "emptylight" : "light");
        drawModule(poseStack, f_97735_ + 68, f_97736_ + 55, f_97732_.entity.modulesInventory.countUpgrades(GTItems.FERTILIZER_MODULE.get()) == 0 ? "emptyfertilizer" : "fertilizer");

        if (energyX != -1 && energyY != -1) {
            int energyHeight;

            // At half of CV_OUTPUT or more the gauge is full regardless of capacity. Otherwise the
            // height scales to 14: 5000 of 10000 gives 7.
            if (f_97732_.data.get(SyncedData.ENERGY) >= GTElectricBlocks.CV_OUTPUT.get().doubleValue() / 2D) {
                energyHeight = 14;
            } else {
                energyHeight = Mth.m_14165_(f_97732_.data.get(SyncedData.ENERGY) * 14D / f_97732_.data.get(SyncedData.ENERGY_CAPACITY));
            }
            drawEnergy(poseStack, f_97735_ + energyX, f_97736_ + energyY, energyHeight);
        }
    }
}
