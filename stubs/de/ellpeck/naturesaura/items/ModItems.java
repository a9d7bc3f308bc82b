// Stand-in for Nature's Aura's ModItems: infused iron.
package de.ellpeck.naturesaura.items;

import net.minecraft.world.item.Item;

public class ModItems {
    public static final Item INFUSED_IRON = new Item(new Item.Properties());
}
