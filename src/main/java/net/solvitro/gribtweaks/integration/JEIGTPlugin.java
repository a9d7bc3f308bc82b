/*
 * Connects the mod's two transformer machines to JEI. Each RecipeType pairs a category UID with
 * its recipe class. registerCategories creates the matching categories, and
 * registerRecipeCatalysts attaches each machine's item. registerRecipes pulls the recipes of both
 * mod types from the client's recipe manager. The categories return these same RecipeType objects
 * from getRecipeType, so categories, catalysts and recipes only line up through these shared
 * fields.
 */
package net.solvitro.gribtweaks.integration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.solvitro.gribtweaks.block.GTElectricBlocks;
import net.solvitro.gribtweaks.recipe.AgroTransformerRecipe;
import net.solvitro.gribtweaks.recipe.GTModRecipes;
import net.solvitro.gribtweaks.recipe.MolecularTransformerRecipe;

@JeiPlugin
public class JEIGTPlugin implements IModPlugin {
    public static RecipeType<MolecularTransformerRecipe> MOLECULAR_TRANSFORMING_TYPE =
            new RecipeType<>(MolecularTransformerRecipeCategory.UID, MolecularTransformerRecipe.class);

    public static RecipeType<AgroTransformerRecipe> AGRO_TRANSFORMING_TYPE =
            new RecipeType<>(AgroTransformerRecipeCategory.UID, AgroTransformerRecipe.class);

    private static final Map<?, RecipeType<?>> RECIPE_TYPES = new HashMap<>();

    @Override
    public ResourceLocation getPluginUid() {
        // JEI tells plugins apart by this id, so it has to stay unique and unchanged between runs.
        return new ResourceLocation("gribtweaks", "gt_jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new MolecularTransformerRecipeCategory(
                registration.getJeiHelpers().getGuiHelper())
        );
        registration.addRecipeCategories(new AgroTransformerRecipeCategory(
                registration.getJeiHelpers().getGuiHelper())
        );
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration r) {
        // The catalyst stacks are the machine items, which JEI lists as the blocks that run each
        // category.
        r.addRecipeCatalyst(new ItemStack(GTElectricBlocks.MOLECULAR_TRANSFORMER.item.get()), MOLECULAR_TRANSFORMING_TYPE);
        r.addRecipeCatalyst(new ItemStack(GTElectricBlocks.AGRO_TRANSFORMER.item.get()), AGRO_TRANSFORMING_TYPE);
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // The value read from the client instance must be non-null here. Otherwise requireNonNull
        // throws NullPointerException, and no recipes of either type are added.
        RecipeManager rm = Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7465_();
        // Every recipe of the mod's molecular type is handed to JEI as returned, and the agro list
        // below goes through the same two steps.
        List<MolecularTransformerRecipe> molecularTransformerRecipes = rm.m_44013_(GTModRecipes.MOLECULAR_TRANSFORMER_TYPE.get());
        registration.addRecipes(MOLECULAR_TRANSFORMING_TYPE, molecularTransformerRecipes);

        List<AgroTransformerRecipe> agroTransformerRecipes = rm.m_44013_(GTModRecipes.AGRO_TRANSFORMER_TYPE.get());
        registration.addRecipes(AGRO_TRANSFORMING_TYPE, agroTransformerRecipes);
    }
}
