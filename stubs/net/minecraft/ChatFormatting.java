// Stand-in for Minecraft 1.19.2's ChatFormatting: the colours the mod styles text with.
package net.minecraft;

public enum ChatFormatting {
    GRAY, DARK_GRAY
}
