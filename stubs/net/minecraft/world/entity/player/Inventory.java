// Stand-in for Minecraft 1.19.2's Inventory: a player's 36 slots, hotbar first.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player f_35978_;
    private final ItemStack[] items = new ItemStack[36];

    public Inventory(Player player) {
        this.f_35978_ = player;
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        // Slots 36 to 40 (armour and offhand) throw here, though Minecraft serves them.
        return items[slot];
    }
}
