// Stand-in for Nature's Aura's AltarRecipe: an input, an optional catalyst (Ingredient.EMPTY for
// none), the aura it costs and its output.
package de.ellpeck.naturesaura.recipes;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeType;

public class AltarRecipe extends ModRecipe {
    public final Ingredient catalyst;
    public final int aura;

    public AltarRecipe(ResourceLocation name, Ingredient input, ItemStack output, Ingredient catalyst, int aura) {
        super(name, input, output);
        this.catalyst = catalyst;
        this.aura = aura;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return ModRecipes.ALTAR_TYPE;
    }
}
