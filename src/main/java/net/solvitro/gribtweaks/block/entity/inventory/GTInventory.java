package net.solvitro.gribtweaks.block.entity.inventory;

import dev.ftb.mods.ftbic.block.entity.ElectricBlockEntity;

import net.minecraft.world.item.Item;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Item slots a machine has beside its input and output slots. A change tells the machine, so its
 * upgrades take effect.
 */
public abstract class GTInventory extends ItemStackHandler {
    protected final ElectricBlockEntity entity;
    /**
     * One cap for every slot; the item's own max stack size can still lower it on insert.
     */
    private final int slotLimit;

    public GTInventory(ElectricBlockEntity entity, int slots, int slotLimit) {
        super(slots);
        this.entity = entity;
        this.slotLimit = slotLimit;
    }

    @Override
    public int getSlotLimit(int slot) {
        return slotLimit;
    }

    /**
     * How many of the item are installed: the stack counts summed over all slots.
     */
    public int countUpgrades(Item item) {
        // Counts are summed across slots, so 2 in slot 0 and 1 in slot 1 count as 3.
        int count = 0;
        for (int i = 0; i < getSlots(); i++) {
            if (getStackInSlot(i).m_150930_(item)) {
                count += getStackInSlot(i).m_41613_();
            }
        }
        return count;
    }

    @Override
    protected void onContentsChanged(int slot) {
        // Upgrades are recomputed first, then the block entity is marked changed so the new
        // contents are saved.
        entity.upgradesChanged();
        entity.m_6596_();
    }
}
