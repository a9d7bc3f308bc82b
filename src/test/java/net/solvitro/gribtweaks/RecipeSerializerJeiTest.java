/*
 * Checks both recipe types, molecular and agro transformer, from JSON through to the JEI view and
 * across the network. The two recipes are loaded once before the tests. One test runs the JEI
 * plugin and compares each type's catalyst machine, slots, text and icons with fixed strings. The
 * other reads the recipes from the server level, writes both to one buffer, reads them back in the
 * same order, and compares a one-line description of each recipe before and after.
 */
package net.solvitro.gribtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.RenderSystem;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.StandInJeiRuntime;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraftforge.fml.StandInLoader;
import net.solvitro.gribtweaks.integration.JEIGTPlugin;
import net.solvitro.gribtweaks.recipe.AgroTransformerRecipe;
import net.solvitro.gribtweaks.recipe.GTModRecipes;
import net.solvitro.gribtweaks.recipe.MolecularTransformerRecipe;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RecipeSerializerJeiTest {
    /**
     * The same molecular recipe as the transformer test; the JEI text shows its energy as 1,000
     * zaps.
     */
    static final String MOLECULAR = """
            {"type": "gribtweaks:molecular_transformer", "ingredient": {"item": "ftbic:upgrade_template"},
             "output": {"item": "ftbic:advanced_upgrade_template", "count": 2}, "energy": 1000}""";
    /**
     * Water and fertilizer are required and light is not. The 0.25 rotting chance is drawn as
     * 25.0%.
     */
    static final String AGRO = """
            {"type": "gribtweaks:agro_transformer", "ingredient": {"item": "ftbic:upgrade_template"},
             "output": {"item": "ftbic:advanced_upgrade_template"}, "energy": 500,
             "reqWater": true, "reqLight": false, "reqFertilizer": true, "rottingChance": 0.25}""";

    static StandInLoader loader;

    @BeforeAll
    static void load() throws Exception {
        loader = ModTestSupport.load();
        ModTestSupport.recipes("gribtweaks:molecular", MOLECULAR, "gribtweaks:agro", AGRO);
    }

    /** The slots and drawing of JEI's first recipe of the type. */
    @SuppressWarnings("unchecked")
    private static <T> List<String> draw(StandInJeiRuntime jei, RecipeType<T> type) {
        // The log is static and shared, so it is cleared first to keep only what this one draw
        // records.
        RenderSystem.LOG.clear();
        List<String> drawn = new ArrayList<>();
        // Only the first recipe of the type is drawn. The unchecked casts pair the category and
        // the recipe under the caller's type T.
        jei.draw((IRecipeCategory<T>) jei.categories.get(type), (T) jei.recipes.get(type).get(0)).forEach(slot -> drawn.add(slot.toString()));
        drawn.addAll(RenderSystem.LOG);
        return drawn;
    }

    @Test
    void jeiListsBothRecipeTypesWithTheirMachinesAndDrawsThem() throws Exception {
        StandInJeiRuntime jei = loader.runJei();

        assertEquals("[1 ftbic:molecular_transformer]", jei.catalysts.get(JEIGTPlugin.MOLECULAR_TRANSFORMING_TYPE).toString());
        assertEquals("[1 ftbic:agro_transformer]", jei.catalysts.get(JEIGTPlugin.AGRO_TRANSFORMING_TYPE).toString());
        assertTrue(draw(jei, JEIGTPlugin.MOLECULAR_TRANSFORMING_TYPE).containsAll(List.of(
                "Slot[role=INPUT, x=27, y=13, stacks=[1 ftbic:upgrade_template]]",
                "Slot[role=OUTPUT, x=27, y=53, stacks=[2 ftbic:advanced_upgrade_template]]",
                "text Energy: 65 12", "text 1,000 zaps 65 24")));
        // The three requirement icons sit 37 px apart at y 58. The required ones use texture u 46,
        // while the unrequired light icon uses u 31.
        String icon = "blit gribtweaks:textures/gui/agro_transformer.png ";
        assertTrue(draw(jei, JEIGTPlugin.AGRO_TRANSFORMING_TYPE).containsAll(List.of(
                "Slot[role=INPUT, x=27, y=13, stacks=[1 ftbic:upgrade_template]]",
                "Slot[role=OUTPUT, x=27, y=53, stacks=[1 ftbic:advanced_upgrade_template]]",
                "text Energy: 65 12", "text 500 zaps 65 24", "text Rotting chance: 65 36", "text 25.0% 65 48",
                // water and fertilizer required, light not
                icon + "65 58 46 167 14 14", icon + "102 58 31 182 14 14", icon + "139 58 46 197 14 14")));
    }

    /**
     * Joins the recipe's id, the items of its first ingredient, its output and its energy into one
     * line, and for agro recipes also the requirement flags and rotting chance. Equal lines
     * therefore mean equal recipes in every field the serializers handle.
     */
    private static String describe(Recipe<?> recipe) {
        String read = recipe.m_6423_() + " " + List.of(recipe.m_7527_().get(0).m_43908_()) + " " + recipe.m_8043_() + " ";
        return recipe instanceof AgroTransformerRecipe agro ? read + agro.energyCost + " " + agro.modules + " " + agro.rottingChance
                : read + ((MolecularTransformerRecipe) recipe).energyCost;
    }

    @Test
    void theSerializersReadTheJsonAndSendTheSameRecipeOverTheNetwork() {
        // Each type has one loaded recipe, so index 0 is the one read from the JSON.
        MolecularTransformerRecipe molecular = loader.serverLevel.m_7465_().m_44013_(GTModRecipes.MOLECULAR_TRANSFORMER_TYPE.get()).get(0);
        AgroTransformerRecipe agro = loader.serverLevel.m_7465_().m_44013_(GTModRecipes.AGRO_TRANSFORMER_TYPE.get()).get(0);
        assertEquals("gribtweaks:molecular [1 ftbic:upgrade_template] 2 ftbic:advanced_upgrade_template 1000", describe(molecular));
        assertEquals("gribtweaks:agro [1 ftbic:upgrade_template] 1 ftbic:advanced_upgrade_template 500 [true, false, true] 0.25", describe(agro));

        // Both recipes share one buffer. The agro read starts where the molecular read stopped, so
        // it matches only if the molecular reader took exactly what its writer wrote.
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        GTModRecipes.MOLECULAR_TRANSFORMER.get().m_6178_(buffer, molecular);
        GTModRecipes.AGRO_TRANSFORMER.get().m_6178_(buffer, agro);
        assertEquals(describe(molecular), describe(GTModRecipes.MOLECULAR_TRANSFORMER.get().m_8005_(molecular.id, buffer)));
        assertEquals(describe(agro), describe(GTModRecipes.AGRO_TRANSFORMER.get().m_8005_(agro.id, buffer)));
    }
}
