// Stand-in for Nature's Aura's ModRecipes: the altar and offering recipe types.
package de.ellpeck.naturesaura.recipes;

import net.minecraft.world.item.crafting.RecipeType;

public class ModRecipes {
    public static final RecipeType<AltarRecipe> ALTAR_TYPE = new RecipeType<>() {
    };
    public static final RecipeType<OfferingRecipe> OFFERING_TYPE = new RecipeType<>() {
    };
}
