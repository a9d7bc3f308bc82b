// Stand-in for JEI's runtime: builds the registrations and a gui helper, hands them to a plugin,
// and lays out and draws a category's recipe. Drawables draw by recording blits (RenderSystem.LOG);
// there is no clock here, so an animated drawable is drawn whole.
package mezz.jei.library;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableAnimated;
import mezz.jei.api.gui.drawable.IDrawableBuilder;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class StandInJeiRuntime implements IRecipeCategoryRegistration, IRecipeCatalystRegistration, IRecipeRegistration, IJeiHelpers, IGuiHelper {
    /** A slot of a laid out recipe. */
    public record Slot(RecipeIngredientRole role, int x, int y, List<ItemStack> stacks) implements IRecipeSlotBuilder {
        @Override
        public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
            stacks.addAll(List.of(ingredient.m_43908_()));
            return this;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack stack) {
            stacks.add(stack);
            return this;
        }
    }

    private record Drawable(ResourceLocation texture, int u, int v, int width, int height) implements IDrawableStatic, IDrawableAnimated, IDrawableBuilder {
        @Override
        public void draw(PoseStack pose, int x, int y) {
            RenderSystem.m_157456_(0, texture);
            RenderSystem.blit(x, y, u, v, width, height);
        }

        /**
         * JEI uses the texture size to scale u and v; this stub ignores both arguments, so blits
         * use u and v as given.
         */
        @Override
        public IDrawableBuilder setTextureSize(int width, int height) {
            return this;
        }

        @Override
        public IDrawableStatic build() {
            return this;
        }

        @Override
        public IDrawableAnimated buildAnimated(int ticksPerCycle, StartDirection startDirection, boolean inverted) {
            return this;
        }
    }

    public final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();

    public static StandInJeiRuntime run(IModPlugin plugin) {
        StandInJeiRuntime runtime = new StandInJeiRuntime();
        plugin.registerCategories(runtime);
        plugin.registerRecipeCatalysts(runtime);
        plugin.registerRecipes(runtime);
        return runtime;
    }

    /** Lays out the recipe in its category, draws the background and the category's drawing. */
    public <T> List<Slot> draw(IRecipeCategory<T> category, T recipe) {
        List<Slot> slots = new ArrayList<>();
        IRecipeLayoutBuilder builder = (role, x, y) -> {
            Slot slot = new Slot(role, x, y, new ArrayList<>());
            slots.add(slot);
            return slot;
        };
        // The focuses are passed as null, whereas JEI always hands the category a focus group,
        // which may be empty.
        category.setRecipe(builder, recipe, null);
        PoseStack pose = new PoseStack();
        category.getBackground().draw(pose, 0, 0);
        // The slots view is null and the mouse sits at 0, 0, where JEI passes the laid out slots
        // and the pointer's position relative to the recipe.
        category.draw(recipe, null, pose, 0, 0);
        return slots;
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) {
        for (IRecipeCategory<?> category : added) {
            if (categories.put(category.getRecipeType(), category) != null) {
                throw new IllegalArgumentException("Duplicate category " + category.getRecipeType());
            }
        }
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public void addRecipeCatalyst(ItemStack catalyst, RecipeType<?>... types) {
        for (RecipeType<?> type : types) {
            catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(catalyst);
        }
    }

    @Override
    public <T> void addRecipes(RecipeType<T> type, List<T> added) {
        if (!categories.containsKey(type)) {
            throw new IllegalArgumentException("No category for " + type);
        }
        recipes.computeIfAbsent(type, t -> new ArrayList<>()).addAll(added);
    }

    @Override
    public IDrawableStatic createDrawable(ResourceLocation texture, int u, int v, int width, int height) {
        return new Drawable(texture, u, v, width, height);
    }

    @Override
    public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
        // The ingredient type is ignored, and drawing only records the ingredient's text and
        // position, where JEI renders it with that type's renderer.
        return new IDrawable() {
            @Override
            public void draw(PoseStack pose, int x, int y) {
                RenderSystem.LOG.add("ingredient " + ingredient + " " + x + " " + y);
            }
        };
    }

    @Override
    public IDrawableBuilder drawableBuilder(ResourceLocation texture, int u, int v, int width, int height) {
        return new Drawable(texture, u, v, width, height);
    }
}
