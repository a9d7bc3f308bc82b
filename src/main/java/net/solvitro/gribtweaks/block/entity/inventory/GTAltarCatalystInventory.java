/*
 * Lets the catalyst slot take the nature altar's item at once, or else any stack that matches the
 * catalyst of an altar recipe in the block entity's level, looked up afresh on each call.
 */
package net.solvitro.gribtweaks.block.entity.inventory;

import de.ellpeck.naturesaura.blocks.ModBlocks;
import de.ellpeck.naturesaura.recipes.AltarRecipe;
import de.ellpeck.naturesaura.recipes.ModRecipes;

import dev.ftb.mods.ftbic.block.entity.ElectricBlockEntity;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Catalyst slot of the auto nature altar: takes the nature altar and the catalysts of altar
 * recipes.
 */
public class GTAltarCatalystInventory extends GTInventory {
    public GTAltarCatalystInventory(ElectricBlockEntity entity, int slots, int slotLimit) {
        super(entity, slots, slotLimit);
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        if (stack.m_150930_(ModBlocks.NATURE_ALTAR.m_5456_())) {
            return true;
        }
        // Without a level there is no recipe manager to ask, so only the altar gets in.
        if (entity.f_58857_ == null) {
            return false;
        }
        for (AltarRecipe recipe : entity.f_58857_.m_7465_().m_44013_(ModRecipes.ALTAR_TYPE)) {
            // Recipes whose catalyst is the empty ingredient are skipped, so only a real catalyst
            // match passes.
            if (recipe.catalyst != Ingredient.f_43901_ && recipe.catalyst.test(stack)) {
                return true;
            }
        }
        return false;
    }
}
