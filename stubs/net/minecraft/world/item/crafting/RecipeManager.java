// Stand-in for Minecraft 1.19.2's RecipeManager: recipes read from JSON by the serializer their
// "type" names, listed by recipe type.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private final List<Recipe<?>> recipes = new ArrayList<>();

    public static Recipe<?> fromJson(ResourceLocation id, JsonObject json) {
        ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
        RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(type);
        if (serializer == null) {
            // Minecraft throws JsonSyntaxException here.
            throw new IllegalArgumentException("Invalid or unsupported recipe type '" + type + "'");
        }
        return serializer.m_6729_(id, json);
    }

    /** Replaces the recipes with those read from the given JSON files. */
    public void apply(Map<ResourceLocation, JsonElement> files) {
        List<Recipe<?>> read = new ArrayList<>();
        // One bad file throws out of apply and leaves the old recipes in place; Minecraft logs the
        // error and skips only that recipe.
        files.forEach((id, json) -> read.add(fromJson(id, json.getAsJsonObject())));
        replaceRecipes(read);
    }

    public void replaceRecipes(Iterable<? extends Recipe<?>> recipes) {
        this.recipes.clear();
        recipes.forEach(this.recipes::add);
    }

    @SuppressWarnings("unchecked")
    public <C extends net.minecraft.world.Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        List<T> out = new ArrayList<>();
        for (Recipe<?> recipe : recipes) {
            if (recipe.m_6671_() == type) {
                out.add((T) recipe);
            }
        }
        return out;
    }
}
