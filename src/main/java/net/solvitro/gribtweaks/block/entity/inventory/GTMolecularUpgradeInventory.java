/*
 * Accepts only stacks whose item is a GTMolecularUpgradeItem; slot count and per-slot limit come
 * from the caller, and GTInventory reports each change to the machine.
 */
package net.solvitro.gribtweaks.block.entity.inventory;

import dev.ftb.mods.ftbic.block.entity.ElectricBlockEntity;

import net.minecraft.world.item.ItemStack;
import net.solvitro.gribtweaks.item.GTMolecularUpgradeItem;

/**
 * Upgrade slots of the molecular and agro transformers.
 */
public class GTMolecularUpgradeInventory extends GTInventory {
    public GTMolecularUpgradeInventory(ElectricBlockEntity entity, int slots, int slotLimit) {
        super(entity, slots, slotLimit);
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return stack.m_41720_() instanceof GTMolecularUpgradeItem;
    }
}
