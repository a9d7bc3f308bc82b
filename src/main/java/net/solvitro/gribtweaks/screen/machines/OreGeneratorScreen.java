/*
 * Draws the ore generator's screen: a 210×195 background from its own texture, a 53×14 horizontal
 * energy bar and an energy / capacity tooltip over that bar. The background pass computes the
 * bar's width from the synced energy values and hands it to drawEnergy. The tooltip pass reads the
 * same values on its own. Both use the energyX and energyY set in the constructor.
 */
package net.solvitro.gribtweaks.screen.machines;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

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
import net.solvitro.gribtweaks.screen.GTElectricCustomScreen;

public class OreGeneratorScreen extends GTElectricCustomScreen<OreGeneratorMenu> {

    public static final ResourceLocation ORE_GENERATOR_GUI_TEXTURE = new ResourceLocation("gribtweaks", "textures/gui/ore_generator.png");

    /**
     * Overridden with an empty body, so the superclass's drawing for this step adds nothing.
     */
    @Override
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
    }

    public ResourceLocation getScreenTexture() {
        return ORE_GENERATOR_GUI_TEXTURE;
    }
    public OreGeneratorScreen(OreGeneratorMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // The bar's offset from the screen's top-left corner; the tooltip and background passes
        // skip the bar when either value is -1.
        this.energyX = 127;
        this.energyY = 80;
    }

    @Override
    public void drawEnergy(PoseStack poseStack, int x, int y, int energy) {
        // The bar fills left to right: the empty strip at v=196 starts after the filled width, and
        // the full strip at v=211 covers that width. With energy 20, 33 empty pixels are drawn
        // from x+20 and 20 full pixels from x. Values over 53 draw the full bar.
        if (energy < 53) {
            this.m_93228_(poseStack, (x + energy), y , 1 + energy, 196, 53 - energy, 14);
        }
        if (energy >= 0 && energy <= 53) {
            this.m_93228_(poseStack, x , y, 1 , 211, energy, 14);
        }
        if (energy > 53) {
            this.m_93228_(poseStack, x , y, 1 , 211, 53, 14);
        }
    }

    @Override
    protected void m_7025_(PoseStack poseStack, int mouseX, int mouseY) {
        super.m_7025_(poseStack, mouseX, mouseY);

        // The hover box matches the 53×14 bar, and the tooltip shows only while the cursor carries
        // no item stack.
        if (this.energyX != -1 && this.energyY != -1 && isIn(mouseX, mouseY, this.f_97735_ + this.energyX, this.f_97736_ + this.energyY, 53, 14) && this.f_97732_.m_142621_().m_41619_()) {
            double capacity = this.f_97732_.data.get(SyncedData.ENERGY_CAPACITY);
            double energy = this.f_97732_.data.get(SyncedData.ENERGY);
            m_169388_(poseStack, Collections.singletonList(Component.m_237113_("").m_7220_(FTBICUtils.formatEnergy(energy).m_130940_(ChatFormatting.GRAY)).m_130946_(" / ").m_7220_(FTBICUtils.formatEnergy(capacity).m_130940_(ChatFormatting.GRAY)).m_130940_(ChatFormatting.DARK_GRAY)), Optional.empty(), mouseX, mouseY);
        }
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {

        // Sets the image size on every frame, before the background copy uses it.
        this.f_97726_ = 210;
        this.f_97727_ = 195;
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_69453_();

        RenderSystem.m_157456_(0, getScreenTexture());
        int x = this.f_97735_;
        int y = this.f_97736_;
        this.m_93228_(poseStack, x, y, 0, 0, this.f_97726_, this.f_97727_);
        RenderSystem.m_157456_(0, ORE_GENERATOR_GUI_TEXTURE);

        if (energyX != -1 && energyY != -1) {
            int energyPixels;
            // At or above half the CV_OUTPUT value the bar is full whatever the capacity. Below
            // that, the width is energy × 53 / capacity rounded up, so 300 of 1000 gives 15.9 and
            // draws 16 pixels.
            if (f_97732_.data.get(SyncedData.ENERGY) >= GTElectricBlocks.CV_OUTPUT.get().doubleValue() / 2.0) {
                energyPixels = 53;

            } else {
                energyPixels = Mth.m_14165_(f_97732_.data.get(SyncedData.ENERGY) * 53 / f_97732_.data.get(SyncedData.ENERGY_CAPACITY));
            }

            this.drawEnergy(poseStack, this.f_97735_ + this.energyX, this.f_97736_ + this.energyY, energyPixels);
        }
    }
}
