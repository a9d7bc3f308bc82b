// Stand-in for Forbidden Arcanus' Ritual: the inputs and forge item a ritual takes and its result.
package com.stal111.forbidden_arcanus.common.block.entity.forge.ritual;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public record Ritual(ResourceLocation name, List<Ingredient> inputs, ItemStack hephaestusForgeItem, ItemStack result) {
    public List<Ingredient> getInputs() {
        return inputs;
    }

    public ItemStack getHephaestusForgeItem() {
        return hephaestusForgeItem;
    }

    public ItemStack getResult() {
        return result;
    }
}
