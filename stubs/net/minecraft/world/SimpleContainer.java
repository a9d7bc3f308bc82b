// Stand-in for Minecraft 1.19.2's SimpleContainer: a container over the given stacks.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(ItemStack... items) {
        this.items = items;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        // A slot out of range throws here; Minecraft gives an empty stack.
        return items[slot];
    }
}
