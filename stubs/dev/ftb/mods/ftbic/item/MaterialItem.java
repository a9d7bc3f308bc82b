// Stand-in for FTB Industrial Contraptions' MaterialItem: a material's id and its registered item.
package dev.ftb.mods.ftbic.item;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public class MaterialItem {
    public final String id;
    public Supplier<Item> item;

    public MaterialItem(String id) {
        this.id = id;
    }
}
