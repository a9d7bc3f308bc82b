// Stand-in for Minecraft 1.19.2's RenderSystem: nothing is rendered; it binds textures found on the
// classpath and records what is drawn in LOG.
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static final List<String> LOG = new ArrayList<>();
    private static ResourceLocation texture;

    public static void m_157429_(float r, float g, float b, float a) {
    }

    public static void m_69453_() {
    }

    /**
     * Throws on a texture that is not on the classpath. Minecraft draws a placeholder instead.
     */
    public static void m_157456_(int unit, ResourceLocation location) {
        if (RenderSystem.class.getResource("/assets/" + location.namespace() + "/" + location.path()) == null) {
            throw new IllegalStateException("Missing texture " + location);
        }
        texture = location;
    }

    /** Records a blit of a part of the bound texture. */
    public static void blit(int x, int y, int u, int v, int width, int height) {
        if (texture == null) {
            throw new IllegalStateException("No texture bound");
        }
        LOG.add("blit " + texture + " " + x + " " + y + " " + u + " " + v + " " + width + " " + height);
    }
}
