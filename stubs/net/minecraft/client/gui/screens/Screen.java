// Stand-in for Minecraft 1.19.2's Screen.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.network.chat.Component;

public class Screen extends GuiComponent {
    /** Whether shift is held, as the keyboard would tell. */
    public static boolean shiftDown;

    public final Component title;
    public Minecraft f_96541_;
    public Font f_96547_;
    public int width, height;

    protected Screen(Component title) {
        this.title = title;
    }

    public void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {
    }

    /**
     * Vanilla draws the screen's renderable widgets here; this stub draws nothing.
     */
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    public void m_169388_(PoseStack pose, List<Component> lines, Optional<?> image, int x, int y) {
        // Only records the lines and point; vanilla moves the tooltip to keep it on screen.
        RenderSystem.LOG.add("tooltip " + lines.stream().map(Component::getString).collect(Collectors.joining("|")) + " " + x + " " + y);
    }

    public static boolean m_96638_() {
        return shiftDown;
    }
}
