/*
 * Converts MolecularTransformerRecipe to and from JSON and the network buffer. The buffer holds
 * the output stack, the ingredient and then the energy as an int, and m_8005_ reads them in
 * exactly the order m_6178_ writes them.
 */
package net.solvitro.gribtweaks.recipe;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.common.crafting.CraftingHelper;

public class MolecularTransformerRecipeSerializer implements RecipeSerializer<MolecularTransformerRecipe> {
    @Override
    public MolecularTransformerRecipe m_6729_(ResourceLocation id, JsonObject json) {
        // The true flag lets the output object carry NBT data.
        ItemStack output = CraftingHelper.getItemStack(json.getAsJsonObject("output"), true);

        Ingredient ingredient = Ingredient.m_43917_(json.getAsJsonObject("ingredient"));

        // A missing energy key makes json.get return null, so loading throws here.
        int energyCost = json.get("energy").getAsInt();
        return new MolecularTransformerRecipe(id, output, ingredient, energyCost);
    }

    @Override
    public MolecularTransformerRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
        // Must stay in step with m_6178_, since reading one field out of order shifts every later
        // value.
        ItemStack output = buffer.m_130267_();
        Ingredient ingredient = Ingredient.m_43940_(buffer);
        int energyCost = buffer.readInt();
        return new MolecularTransformerRecipe(id, output, ingredient, energyCost);
    }

    @Override
    public void m_6178_(FriendlyByteBuf buffer, MolecularTransformerRecipe recipe) {
        buffer.m_130055_(recipe.output);
        recipe.ingredient.m_43923_(buffer);
        buffer.writeInt(recipe.energyCost);
    }
}
