/*
 * Declares the deferred registers for the mod's recipe serializers and recipe types under the
 * gribtweaks namespace, with one serializer and one type each for the molecular and agro
 * transformers. The recipe classes' serializer and type getters call get on these entries, which
 * only resolves after the registers have fired.
 */
package net.solvitro.gribtweaks.recipe;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class GTModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "gribtweaks");

    /**
     * Recipe types go into the registry given by Registry.f_122914_ rather than a ForgeRegistries
     * entry.
     */
    public static final DeferredRegister<RecipeType<?>> REGISTRY_TYPE = DeferredRegister.create(Registry.f_122914_, "gribtweaks");

    public static final Supplier<MolecularTransformerRecipeSerializer> MOLECULAR_TRANSFORMER = REGISTRY.register("molecular_transformer", MolecularTransformerRecipeSerializer::new);
    /**
     * Each type is a fresh anonymous RecipeType subclass. It shares its name with its serializer,
     * which is allowed because the two sit in separate registers.
     */
    public static RegistryObject<RecipeType<MolecularTransformerRecipe>> MOLECULAR_TRANSFORMER_TYPE = REGISTRY_TYPE.register("molecular_transformer", () -> new RecipeType<MolecularTransformerRecipe>() {});

    public static final Supplier<AgroTransformerRecipeSerializer> AGRO_TRANSFORMER = REGISTRY.register("agro_transformer", AgroTransformerRecipeSerializer::new);
    public static RegistryObject<RecipeType<AgroTransformerRecipe>> AGRO_TRANSFORMER_TYPE = REGISTRY_TYPE.register("agro_transformer", () -> new RecipeType<AgroTransformerRecipe>() {});
}
