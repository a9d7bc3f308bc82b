// Stand-in for Nature's Aura's OfferingRecipe: an input offered with a start item, and its output.
package de.ellpeck.naturesaura.recipes;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeType;

public class OfferingRecipe extends ModRecipe {
    public final Ingredient startItem;

    public OfferingRecipe(ResourceLocation name, Ingredient input, Ingredient startItem, ItemStack output) {
        super(name, input, output);
        this.startItem = startItem;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return ModRecipes.OFFERING_TYPE;
    }
}
