/*
 * Draws the custom battery box screen: a background from its own texture, the charge slot frame, a
 * 14×14 vertical energy gauge and two text lines for energy gained and lost. Each render call
 * compares the synced energy with the value saved on the previous call. It keeps the latest
 * positive gain and the latest positive loss, then saves the current value for the next call.
 */
package net.solvitro.gribtweaks.screen.storage;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.ftb.mods.ftbic.screen.ElectricBlockScreen;
import dev.ftb.mods.ftbic.screen.sync.SyncedData;
import dev.ftb.mods.ftbic.util.FTBICUtils;

import java.awt.Color;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.solvitro.gribtweaks.block.GTElectricBlocks;

public class BatteryBoxCustomScreen extends ElectricBlockScreen<BatteryBoxCustomMenu> {

    public static final ResourceLocation CUSTOM_BATTERY_BOX_GUI_TEXTURE = new ResourceLocation("gribtweaks", "textures/gui/custom_battery_box.png");
    /**
     * Energy reading saved at the end of the previous render call.
     */
    private double prevEnergyStored;
    /**
     * These keep their values until a new change of the same sign appears, so a steady level still
     * shows the last rate.
     */
    private double energyInputPerTick;
    private double energyOutputPerTick;


    public BatteryBoxCustomScreen(BatteryBoxCustomMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);

        this.energyX = 138;
        this.energyY = 33;

    }

    public void updatePrevEnergyStored() {
        this.prevEnergyStored = this.f_97732_.data.get(SyncedData.ENERGY);
    }

    @Override
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        super.m_6305_(pose, mouseX, mouseY, partialTick);
        // Differences are taken between consecutive render calls: a reading of 100 before and 140
        // now gives an input of 40.
        double energyInput = this.f_97732_.data.get(SyncedData.ENERGY) - prevEnergyStored;

        if (energyInput > 0 && energyInput != this.f_97732_.data.get(SyncedData.ENERGY)) { // second check skips the jump from a previous value of zero
            this.energyInputPerTick = Math.max(0, energyInput);
        }
        // A drop such as 140 to 100 sets the output to 40; a rise or no change leaves it as it
        // was.
        if (Math.max(0, prevEnergyStored - this.f_97732_.data.get(SyncedData.ENERGY)) > 0) {
            this.energyOutputPerTick = Math.max(0, prevEnergyStored - this.f_97732_.data.get(SyncedData.ENERGY));
        }
        // This must run after both comparisons, or this call would measure a change of zero.
        this.updatePrevEnergyStored();
        // The text is drawn after the superclass render so it sits on top: input at 16 pixels
        // below the top, output at 59.
        this.f_96547_.m_92889_(pose, FTBICUtils.formatEnergy(this.energyInputPerTick).m_130946_("/t"), getGuiLeft() + 48, getGuiTop() + 16, Color.GRAY.getRGB());
        this.f_96547_.m_92889_(pose, FTBICUtils.formatEnergy(this.energyOutputPerTick).m_130946_("/t"), getGuiLeft() + 48, getGuiTop() + 59, Color.GRAY.getRGB());
    }

    public ResourceLocation getScreenTexture() {
        return CUSTOM_BATTERY_BOX_GUI_TEXTURE;
    }

    @Override
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
    }

    /**
     * Vertical gauge filling upward: the empty strip covers the top 14 - energy rows and the full
     * strip from u=16 covers the bottom energy rows, offset so its lower part lines up. Above 14,
     * the full strip is drawn at full height.
     */
    @Override
    public void drawEnergy(PoseStack poseStack, int x, int y, int energy) {

        if (energy < 14) {
            m_93228_(poseStack, x, y, 1 , 240, 14, 14 - energy);
        }
        if (energy >= 0 && energy <= 14) {
            // With energy 5, the empty strip covers the top 9 rows from v=240, and the full strip
            // draws 5 rows at y+9 from v=249.
            m_93228_(poseStack, x , y + (14 - energy), 16 , 240 + (14 - energy), 14, energy );
        }
        if (energy > 14) {
            m_93228_(poseStack, x , y, 16 , 240, 14, 14);
        }
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_69453_();

        RenderSystem.m_157456_(0, getScreenTexture());
        int x = this.f_97735_;
        int y = this.f_97736_;
        this.m_93228_(poseStack, x, y, 0, 0, this.f_97726_, this.f_97727_);
        // The slot frame and gauge sprites come from the base texture, so it is bound after the
        // background copy.
        RenderSystem.m_157456_(0, BASE_TEXTURE);

        this.drawSlot(poseStack, this.f_97735_ + 136, this.f_97736_ + 10);
        if (energyX != -1 && energyY != -1) {
            int energyPixels;
            // Half of the CV_OUTPUT value or more fills the gauge. Below that, energy × 14 /
            // capacity is rounded up: 10000 of 40000 gives 3.5, so 4 rows.
            if (f_97732_.data.get(SyncedData.ENERGY) >= GTElectricBlocks.CV_OUTPUT.get().doubleValue() / 2.0) {
                energyPixels = 14;

            } else {
                energyPixels = Mth.m_14165_(f_97732_.data.get(SyncedData.ENERGY) * 14 / f_97732_.data.get(SyncedData.ENERGY_CAPACITY));
            }

            this.drawEnergy(poseStack, this.f_97735_ + this.energyX, this.f_97736_ + this.energyY, energyPixels);
        }
    }
}
