// Stand-in for Minecraft 1.19.2's Tag: an NBT value with its type id.
package net.minecraft.nbt;

public interface Tag {
    byte getId();
}
