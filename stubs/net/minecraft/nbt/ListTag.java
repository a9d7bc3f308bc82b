// Stand-in for Minecraft 1.19.2's ListTag: an NBT list.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public byte getId() {
        return 9;
    }

    public CompoundTag getCompound(int i) {
        // An index out of range throws here; Minecraft gives an empty compound.
        return get(i) instanceof CompoundTag tag ? tag : new CompoundTag();
    }
}
