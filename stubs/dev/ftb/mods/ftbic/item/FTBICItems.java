// Stand-in for FTB Industrial Contraptions' FTBICItems: the antimatter the mod makes.
package dev.ftb.mods.ftbic.item;

import dev.ftb.mods.ftbic.FTBIC;

import net.minecraft.world.item.Item;

public class FTBICItems {
    public static final MaterialItem ANTIMATTER = new MaterialItem("antimatter");

    static {
        ANTIMATTER.item = FTBIC.ITEMS.register(ANTIMATTER.id, () -> new Item(new Item.Properties().m_41491_(FTBIC.TAB)));
    }

    public static void init() {
    }
}
