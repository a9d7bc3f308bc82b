// Stand-in for FTB Industrial Contraptions' SimpleItemHandlerSlot: a menu slot over an item handler.
package dev.ftb.mods.ftbic.screen;

import net.minecraft.world.inventory.Slot;
import net.minecraftforge.items.IItemHandler;

public class SimpleItemHandlerSlot extends Slot {
    public final IItemHandler itemHandler;

    /**
     * Reads nothing through itemHandler, unlike FTB IC's slot, which reads and writes through it.
     */
    public SimpleItemHandlerSlot(IItemHandler itemHandler, int index, int x, int y) {
        super(null, index, x, y);
        this.itemHandler = itemHandler;
    }
}
