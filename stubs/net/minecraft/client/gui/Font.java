// Stand-in for Minecraft 1.19.2's Font: records the text drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

public class Font {
    public int m_92889_(PoseStack pose, Component text, float x, float y, int colour) {
        RenderSystem.LOG.add("text " + text.getString() + " " + (int) x + " " + (int) y);
        // Returns the start x here; Minecraft returns the x past the drawn text.
        return (int) x;
    }
}
