// Stand-in for Minecraft 1.19.2's CreativeModeTab: a named creative tab.
package net.minecraft.world.item;

public record CreativeModeTab(String name) {
}
