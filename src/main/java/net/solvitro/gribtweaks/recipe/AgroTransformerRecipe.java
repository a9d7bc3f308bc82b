/*
 * Holds one agro transformer recipe: an ingredient tested against slot 0, an output stack, three
 * module flags, a rotting chance and an energy cost. AgroTransformerRecipeSerializer builds it
 * from JSON or the network, and GTModRecipes supplies its serializer and type.
 */
package net.solvitro.gribtweaks.recipe;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class AgroTransformerRecipe implements Recipe<SimpleContainer> {
    public final ResourceLocation id;
    public final ItemStack output;
    public final Ingredient ingredient;

    // Required modules: water, light, fertilizer
    public final List<Boolean> modules;

    /**
     * Taken as given from the recipe data; no range is enforced here.
     */
    public final float rottingChance;

    public final int energyCost;

    public AgroTransformerRecipe(ResourceLocation id, ItemStack output, Ingredient ingredient, List<Boolean> modules, float rotChance, int energyCost) {
        this.id = id;
        this.output = output;
        this.ingredient = ingredient;

        this.modules = modules;

        this.rottingChance = rotChance;

        this.energyCost = energyCost;
    }

    @Override
    public boolean m_5818_(SimpleContainer simpleContainer, Level level) {
        // Whenever the level's m_5776_ check is true, the recipe never matches, whatever the
        // container holds.
        if (level.m_5776_()) {
            return false;
        }
        // Only slot 0 is tested, so items in other slots have no effect on matching.
        return ingredient.test(simpleContainer.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(SimpleContainer inventory) {
        return output.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Returns false for every width and height.
        return false;
    }

    @Override
    public ItemStack m_8043_() {
        return output.m_41777_();
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        // Builds the list from Ingredient.f_43901_ as the default entry plus this recipe's one
        // ingredient.
        return NonNullList.m_122783_(Ingredient.f_43901_, this.ingredient);
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return GTModRecipes.AGRO_TRANSFORMER.get();
    }

    @Override
    public RecipeType<?> m_6671_() {
        return GTModRecipes.AGRO_TRANSFORMER_TYPE.get();
    }

    public int getEnergyCost() {
        return energyCost;
    }
}
