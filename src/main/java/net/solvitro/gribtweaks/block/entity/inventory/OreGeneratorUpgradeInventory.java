/*
 * Accepts only stacks whose item is an OreGeneratorUpgradeItem; slot count and per-slot limit come
 * from the caller, and GTInventory reports each change to the generator.
 */
package net.solvitro.gribtweaks.block.entity.inventory;

import dev.ftb.mods.ftbic.block.entity.ElectricBlockEntity;

import net.minecraft.world.item.ItemStack;
import net.solvitro.gribtweaks.item.OreGeneratorUpgradeItem;

/**
 * Upgrade slots of the ore generator.
 */
public class OreGeneratorUpgradeInventory extends GTInventory {
    public OreGeneratorUpgradeInventory(ElectricBlockEntity entity, int slots, int slotLimit) {
        super(entity, slots, slotLimit);
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return stack.m_41720_() instanceof OreGeneratorUpgradeItem;
    }
}
