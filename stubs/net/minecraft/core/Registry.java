// Stand-in for Minecraft 1.19.2's Registry: the vanilla registry of recipe types, keyed by name.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeType;

public class Registry<T> {
    public static final ResourceKey<Registry<RecipeType<?>>> f_122914_ = new ResourceKey<>(new ResourceLocation("recipe_type"));
    public static final Registry<RecipeType<?>> RECIPE_TYPE = new Registry<>();

    public final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
}
