// Stand-in for Minecraft 1.19.2's PoseStack: nothing is transformed here.
package com.mojang.blaze3d.vertex;

/**
 * Empty, unlike Minecraft's PoseStack, which holds a stack of transforms.
 */
public class PoseStack {
}
