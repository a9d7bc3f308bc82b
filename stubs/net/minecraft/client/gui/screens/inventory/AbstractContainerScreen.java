// Stand-in for Minecraft 1.19.2's AbstractContainerScreen, with Forge's getGuiLeft and getGuiTop.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected final T f_97732_;
    protected int f_97735_, f_97736_;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    public T getMenu() {
        return f_97732_;
    }

    @Override
    protected void init() {
        f_97735_ = (width - f_97726_) / 2;
        f_97736_ = (height - f_97727_) / 2;
    }

    public int getGuiLeft() {
        return f_97735_;
    }

    public int getGuiTop() {
        return f_97736_;
    }

    @Override
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        // Vanilla also draws widgets and slots with their items between these calls; this stub
        // does not.
        m_7286_(pose, partialTick, mouseX, mouseY);
        m_7027_(pose, mouseX, mouseY);
    }

    protected abstract void m_7286_(PoseStack pose, float partialTick, int mouseX, int mouseY);

    /**
     * Vanilla draws the title and inventory labels here; this draws none.
     */
    protected void m_7027_(PoseStack pose, int mouseX, int mouseY) {
    }

    protected void m_7025_(PoseStack pose, int mouseX, int mouseY) {
    }

    /** Called each client tick while the screen is open. */
    public void tick() {
        m_181908_();
    }

    protected void m_181908_() {
    }
}
