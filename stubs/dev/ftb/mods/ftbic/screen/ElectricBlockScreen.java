// Stand-in for FTB Industrial Contraptions' ElectricBlockScreen: the background, the energy gauge
// and its tooltip, slot frames and the sun bar, drawn from FTB IC's base texture.
package dev.ftb.mods.ftbic.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.ftb.mods.ftbic.screen.sync.SyncedData;
import dev.ftb.mods.ftbic.util.FTBICUtils;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;

public class ElectricBlockScreen<T extends ElectricBlockMenu<?>> extends AbstractContainerScreen<T> {
    public static final ResourceLocation BASE_TEXTURE = new ResourceLocation("ftbic", "textures/gui/base.png");

    public int energyX = -1;
    public int energyY = -1;

    public ElectricBlockScreen(T menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    public ResourceLocation getScreenTexture() {
        return BASE_TEXTURE;
    }

    @Override
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        super.m_6305_(pose, mouseX, mouseY, partialTick);
        m_7025_(pose, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(PoseStack pose, float partialTick, int mouseX, int mouseY) {
        RenderSystem.m_157456_(0, getScreenTexture());
        m_93228_(pose, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);
        RenderSystem.m_157456_(0, BASE_TEXTURE);
        if (energyX != -1 && energyY != -1) {
            double energy = f_97732_.data.get(SyncedData.ENERGY);
            drawEnergy(pose, f_97735_ + energyX, f_97736_ + energyY, Mth.m_14165_(energy * 14D / f_97732_.data.get(SyncedData.ENERGY_CAPACITY)));
        }
    }

    @Override
    protected void m_7025_(PoseStack pose, int mouseX, int mouseY) {
        if (energyX != -1 && energyY != -1 && isIn(mouseX, mouseY, f_97735_ + energyX, f_97736_ + energyY, 14, 14)) {
            m_169388_(pose, List.of(FTBICUtils.formatEnergy(f_97732_.data.get(SyncedData.ENERGY)).m_130946_(" / ")
                    .m_7220_(FTBICUtils.formatEnergy(f_97732_.data.get(SyncedData.ENERGY_CAPACITY)))), Optional.empty(), mouseX, mouseY);
        }
    }

    public void drawEnergy(PoseStack pose, int x, int y, int energy) {
        m_93228_(pose, x, y, 0, 0, 14, 14);
        m_93228_(pose, x, y + 14 - Math.min(14, energy), 14, 14 - Math.min(14, energy), 14, Math.min(14, energy));
    }

    public void drawSlot(PoseStack pose, int x, int y) {
        m_93228_(pose, x, y, 0, 14, 18, 18);
    }

    public void drawSun(PoseStack pose, int x, int y, int sun) {
        m_93228_(pose, x, y, 18, 14, 14, 14);
        m_93228_(pose, x, y + 14 - Math.min(14, sun), 32, 28 - Math.min(14, sun), 14, Math.min(14, sun));
    }

    public boolean isIn(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }
}
