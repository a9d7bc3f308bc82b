// Stand-in for Nature's Aura's ModRecipe: a recipe's name, its input and its output.
package de.ellpeck.naturesaura.recipes;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public abstract class ModRecipe implements Recipe<Container> {
    public final ResourceLocation name;
    public final Ingredient input;
    public final ItemStack output;

    protected ModRecipe(ResourceLocation name, Ingredient input, ItemStack output) {
        this.name = name;
        this.input = input;
        this.output = output;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return input.test(container.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(Container container) {
        return output.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    public ItemStack m_8043_() {
        return output;
    }

    @Override
    public ResourceLocation m_6423_() {
        return name;
    }

    /** None: these recipes are made in code here, not read from JSON. */
    @Override
    public RecipeSerializer<?> m_7707_() {
        return null;
    }
}
