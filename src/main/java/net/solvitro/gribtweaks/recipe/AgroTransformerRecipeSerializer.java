/*
 * Converts AgroTransformerRecipe to and from JSON data files and the network buffer. JSON is read
 * by key but the buffer strictly by position, so m_8005_ and m_6178_ must keep the same field
 * order: output, ingredient, three module flags, rotting chance, energy.
 */
package net.solvitro.gribtweaks.recipe;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.common.crafting.CraftingHelper;

public class AgroTransformerRecipeSerializer implements RecipeSerializer<AgroTransformerRecipe> {
    @Override
    public AgroTransformerRecipe m_6729_(ResourceLocation id, JsonObject json) {
        // Passing true lets the output object carry NBT data.
        ItemStack output = CraftingHelper.getItemStack(json.getAsJsonObject("output"), true);

        Ingredient ingredient = Ingredient.m_43917_(json.getAsJsonObject("ingredient"));

        // Flags are stored in water, light, fertilizer order, matching the recipe's module indices
        // 0 to 2.
        List<Boolean> modules = new ArrayList<>();
        // A missing key makes json.get return null, so loading throws here; the same holds for
        // rottingChance and energy.
        modules.add(json.get("reqWater").getAsBoolean());
        modules.add(json.get("reqLight").getAsBoolean());
        modules.add(json.get("reqFertilizer").getAsBoolean());

        float rotChance = json.get("rottingChance").getAsFloat();

        int energyCost = json.get("energy").getAsInt();
        return new AgroTransformerRecipe(id, output, ingredient, modules, rotChance, energyCost);
    }

    @Override
    public AgroTransformerRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
        // Reads in exactly the order m_6178_ writes; a change on one side must be mirrored on the
        // other, or every later field is read from the wrong bytes.
        ItemStack output = buffer.m_130267_();

        Ingredient ingredient = Ingredient.m_43940_(buffer);

        List<Boolean> modules = new ArrayList<>();
        modules.add(buffer.readBoolean());
        modules.add(buffer.readBoolean());
        modules.add(buffer.readBoolean());

        float rotChance = buffer.readFloat();

        int energyCost = buffer.readInt();

        return new AgroTransformerRecipe(id, output, ingredient, modules, rotChance, energyCost);
    }

    @Override
    public void m_6178_(FriendlyByteBuf buffer, AgroTransformerRecipe recipe) {
        buffer.m_130055_(recipe.output);

        recipe.ingredient.m_43923_(buffer);
        // The modules list needs at least three entries, or get throws.
        buffer.writeBoolean(recipe.modules.get(0));
        buffer.writeBoolean(recipe.modules.get(1));
        buffer.writeBoolean(recipe.modules.get(2));

        buffer.writeFloat(recipe.rottingChance);

        buffer.writeInt(recipe.energyCost);
    }
}
