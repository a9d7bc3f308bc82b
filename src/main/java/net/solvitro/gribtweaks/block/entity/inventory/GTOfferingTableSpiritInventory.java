/*
 * Lets the spirit slot take a stack only if it matches the start item of some offering recipe in
 * the block entity's level, querying the recipes again on every call.
 */
package net.solvitro.gribtweaks.block.entity.inventory;

import de.ellpeck.naturesaura.recipes.ModRecipes;
import de.ellpeck.naturesaura.recipes.OfferingRecipe;

import dev.ftb.mods.ftbic.block.entity.ElectricBlockEntity;

import net.minecraft.world.item.ItemStack;

/**
 * Spirit slot of the auto offering table: takes the item that starts an offering recipe.
 */
public class GTOfferingTableSpiritInventory extends GTInventory {
    public GTOfferingTableSpiritInventory(ElectricBlockEntity entity, int slots, int slotLimit) {
        super(entity, slots, slotLimit);
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        // With no level there are no recipes to check, so every stack is refused.
        if (entity.f_58857_ == null) {
            return false;
        }
        for (OfferingRecipe recipe : entity.f_58857_.m_7465_().m_44013_(ModRecipes.OFFERING_TYPE)) {
            if (recipe.startItem.test(stack)) {
                return true;
            }
        }
        return false;
    }
}
