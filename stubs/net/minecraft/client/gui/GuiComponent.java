// Stand-in for Minecraft 1.19.2's GuiComponent: blits from the bound texture.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

public class GuiComponent {
    public void m_93228_(PoseStack pose, int x, int y, int u, int v, int width, int height) {
        RenderSystem.blit(x, y, u, v, width, height);
    }
}
