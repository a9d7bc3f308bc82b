// Stand-in for Minecraft 1.19.2's TooltipFlag: normal or advanced tooltips.
package net.minecraft.world.item;

public enum TooltipFlag {
    NORMAL, ADVANCED
}
