/*
 * Client screen that lets the player change the generator's output setting, held in the synced
 * ENERGY_CAPACITY value, and shows that setting as energy per tick. Clicks on a reset button and
 * on minus and plus buttons each send a container button packet and an EnergyCapacityPacket with
 * the requested value to the server. The screen never writes the value itself, so it always shows
 * whatever the synced data holds. After its superclass update, the last override resends half of
 * maxEnergyOutput whenever the value falls outside 0 to maxEnergyOutput. Click regions and drawn
 * buttons use the same offsets and sizes, so moving one means moving the other.
 */
package net.solvitro.gribtweaks.screen.generators;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.ftb.mods.ftbic.screen.sync.SyncedData;
import dev.ftb.mods.ftbic.util.FTBICUtils;
import dev.ftb.mods.ftblibrary.ui.GuiHelper;

import java.awt.Color;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundContainerButtonClickPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.solvitro.gribtweaks.networking.EnergyCapacityPacket;
import net.solvitro.gribtweaks.networking.GTPacketHandler;
import net.solvitro.gribtweaks.screen.GTElectricCustomScreen;

public class QuantumGeneratorScreen extends GTElectricCustomScreen<QuantumGeneratorMenu>{
    public static final ResourceLocation QUANTUM_GENERATOR_GUI_TEXTURE = new ResourceLocation("gribtweaks",
            "textures/gui/quantum_generator.png");

    public QuantumGeneratorScreen(QuantumGeneratorMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.energyX = 99;
        this.energyY = 27;
    }

    public ResourceLocation getScreenTexture() {
        return QUANTUM_GENERATOR_GUI_TEXTURE;
    }

    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
    }

    @Override
    //Рисует текст
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float delta) {
        super.m_6305_(poseStack, mouseX, mouseY, delta);

        // Math.round turns the double setting into a whole number before it is formatted with "/t"
        // appended.
        Component outputEnergy = FTBICUtils.formatEnergy(Math.round
                (this.f_97732_.data.get(SyncedData.ENERGY_CAPACITY))).m_130946_("/t");
        f_96547_.m_92889_(poseStack, outputEnergy, this.getGuiLeft() + 72.0F,
                this.getGuiTop() + 27, Color.GRAY.getRGB());
    }

    public void drawControlButtonFrame(PoseStack poseStack, int x, int y) {
        m_93228_(poseStack, x, y, 55, 191, 53, 18);
    }

    public void drawButtonControlPlus(PoseStack poseStack, int x, int y) {
        m_93228_(poseStack, x, y, 1, 191, 53, 18);
    }

    public void drawButtonControlMinus(PoseStack poseStack, int x, int y) {
        m_93228_(poseStack, x, y, 1, 210, 53, 18);
    }

    /**
     * Plus and minus are drawn first, then a frame is laid over whichever one holds the mouse,
     * using the same 53 by 18 size as the click test.
     */
    public void drawControlButton(PoseStack poseStack, int xP, int yP, int xM, int yM, int mouseX, int mouseY) {
        this.drawButtonControlPlus(poseStack, xP, yP);
        this.drawButtonControlMinus(poseStack, xM, yM);
        if (this.isIn(mouseX, mouseY, xP, yP, 53, 18)) {
            this.drawControlButtonFrame(poseStack, xP, yP);
        }
        if (this.isIn(mouseX, mouseY, xM, yM, 53,18)) {
            this.drawControlButtonFrame(poseStack, xM, yM);
        }
    }


    public void drawResetButtonFrame(PoseStack poseStack, int x, int y) {
        m_93228_(poseStack, x, y, 20, 172, 18, 18);
    }

    public void drawButtonReset(PoseStack poseStack, int x, int y) {
        m_93228_(poseStack, x, y, 1, 172, 18, 18);
    }

    public void drawResetButton(PoseStack poseStack, int x, int y, int mouseX, int mouseY) {
        this.drawButtonReset(poseStack, x, y);
        if (this.isIn(mouseX, mouseY, x, y, 18, 18)) {
            this.drawResetButtonFrame(poseStack, x, y);
        }
    }

    private boolean doReset() {
        // True when the setting is above maxEnergyOutput or negative; exactly 0 or exactly the
        // maximum is kept.
        if (this.f_97732_.data.get(SyncedData.ENERGY_CAPACITY) >
                this.f_97732_.getBlockEntity().maxEnergyOutput ||
                this.f_97732_.data.get(SyncedData.ENERGY_CAPACITY) < 0) {

            return true;
        } else return false;
    }

    private void resetEnergy() {
        // Requests half of maxEnergyOutput, paired with the block entity's m_58899_ value.
        GTPacketHandler.INSTANCE.sendToServer(new EnergyCapacityPacket(this.f_97732_.getBlockEntity().maxEnergyOutput / 2.0,
                this.f_97732_.getBlockEntity().m_58899_()));
    }

    /**
     * Sends the current synced value plus or minus en with no clamping; range limits are left to
     * the click handler and doReset.
     */
    private void changeEnergy(boolean isIncrease, double en) {

        if (isIncrease) {
            GTPacketHandler.INSTANCE.sendToServer(new EnergyCapacityPacket(this.f_97732_.data.get(SyncedData.ENERGY_CAPACITY) + en,
                    this.f_97732_.getBlockEntity().m_58899_()));

        } else {
            GTPacketHandler.INSTANCE.sendToServer(new EnergyCapacityPacket(this.f_97732_.data.get(SyncedData.ENERGY_CAPACITY) - en,
                    this.f_97732_.getBlockEntity().m_58899_()));
        }
    }

    //  Обрабатывает нажатии кнопки
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {

        // Reset region, 18 by 18 at (96, 61) from f_97735_ and f_97736_, sends button id 0 before
        // the reset request.
        if (this.isIn((int)mouseX, (int)mouseY, this.f_97735_ + 96, this.f_97736_ + 61, 18, 18)) {
            this.f_96541_.f_91074_.f_108617_.m_104955_(new ServerboundContainerButtonClickPacket(this.f_97732_.f_38840_, 0));
            GuiHelper.playSound(SoundEvents.f_12490_, 0);
            resetEnergy();
            return true;
        }
        // Minus region, 53 by 18 at (33, 61), sends button id 1.
        if (this.isIn((int)mouseX, (int)mouseY, this.f_97735_ + 33, this.f_97736_ + 61, 53, 18)) {

            this.f_96541_.f_91074_.f_108617_.m_104955_(new ServerboundContainerButtonClickPacket(this.f_97732_.f_38840_, 1));
            GuiHelper.playSound(SoundEvents.f_12490_, 1);

            // Nothing is sent at 0 or below; the step is 50000 when m_96638_ is true and 50000
            // fits, else 5000, so 20000 drops to 15000, while 3000 asks for -2000, which doReset
            // replaces with half the maximum once it syncs back.
            if (this.f_97732_.data.get(SyncedData.ENERGY_CAPACITY) > 0) {
                if (m_96638_() && !(this.f_97732_.data.get(SyncedData.ENERGY_CAPACITY) - 50000
                < 0)) {
                    changeEnergy(false, 50000);
                }
                else changeEnergy(false, 5000);
            }
            // Returning true ends the click here, so the superclass handler only sees clicks
            // outside the three regions.
            return true;

        }
        if (this.isIn((int)mouseX, (int)mouseY, this.f_97735_ + 124, this.f_97736_ + 61, 53, 18)) {

            this.f_96541_.f_91074_.f_108617_.m_104955_(new ServerboundContainerButtonClickPacket(this.f_97732_.f_38840_, 2));
            GuiHelper.playSound(SoundEvents.f_12490_, 1);

            // Plus mirrors minus against maxEnergyOutput; with a maximum of 100000 and a setting
            // of 98000, 50000 would overshoot, so 5000 is sent, asking for 103000, which doReset
            // then pulls back to 50000.
            if (this.f_97732_.data.get(SyncedData.ENERGY_CAPACITY) <
                    this.f_97732_.getBlockEntity().maxEnergyOutput) {
                if (m_96638_() && !(this.f_97732_.data.get(SyncedData.ENERGY_CAPACITY) + 50000
                > this.f_97732_.getBlockEntity().maxEnergyOutput)) {
                    changeEnergy(true, 50000);
                }
                else changeEnergy(true, 5000);
            }
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }



    //  Draws all screen
    @Override
    protected void m_7286_(PoseStack poseStack, float delta, int mouseX, int mouseY) {
        //  Background texture
        this.f_97726_ = 209;
        // With the line above, sets the background region drawn below to 209 by 171 on every pass.
        this.f_97727_ = 171;

        RenderSystem.m_157429_(1F, 1F, 1F, 1F);
        RenderSystem.m_69453_();
        RenderSystem.m_157456_(0, this.getScreenTexture());
        int x = this.f_97735_;
        int y = this.f_97736_;

        this.m_93228_(poseStack, x, y, 0, 0, this.f_97726_, this.f_97727_);

        //  Buttons texture
        RenderSystem.m_157456_(0, QUANTUM_GENERATOR_GUI_TEXTURE);
        // These positions must match the regions tested in the click handler.
        this.drawResetButton(poseStack, this.f_97735_ + 96, this.f_97736_ + 61, mouseX, mouseY);
        this.drawControlButton(poseStack, this.f_97735_ + 124, this.f_97736_ + 61,
                this.f_97735_ + 33, this.f_97736_ + 61, mouseX, mouseY);
    }

    @Override
    protected void m_181908_() {
        super.m_181908_();
        // Runs after the superclass update, so a new reset request goes out on every call until
        // the synced value is back in range, not only after a click.
        if (doReset()) {
            resetEnergy();
        }
    }
}
