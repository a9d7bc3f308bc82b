/*
 * Renders agro transformer recipes as a JEI category. The constructor cuts every sprite once.
 * setRecipe places one input slot and one output slot. draw then adds, on each frame, the energy
 * and rotting-chance text, the power animation and one icon per module. getRecipeType ties the
 * category to JEIGTPlugin's AGRO_TRANSFORMING_TYPE, which is built from UID.
 */
package net.solvitro.gribtweaks.integration;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.ftb.mods.ftbic.util.FTBICUtils;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableAnimated;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.solvitro.gribtweaks.block.GTElectricBlocks;
import net.solvitro.gribtweaks.recipe.AgroTransformerRecipe;
import net.solvitro.gribtweaks.screen.machines.AgroTransformerScreen;

public class AgroTransformerRecipeCategory implements IRecipeCategory<AgroTransformerRecipe> {
    public static final ResourceLocation UID = new ResourceLocation("gribtweaks", "agro_transformer");
    public static final ResourceLocation TEXTURE = new ResourceLocation("gribtweaks", "textures/gui/jei_transformer.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawable powerOff;
    private final IDrawable powerOn;

    /**
     * Each module has two 14-pixel sprites on the machine GUI texture. The req* ones are at u=46
     * and the plain ones at u=31, in rows v=167, 182 and 197 for water, light and fertilizer.
     */
    private final IDrawable reqWater;
    private final IDrawable reqLight;
    private final IDrawable reqFertilizer;

    private final IDrawable water;
    private final IDrawable light;
    private final IDrawable fertilizer;

    public AgroTransformerRecipeCategory(IGuiHelper helper) {
        // Takes the top-left 176 by 81 region of the JEI texture, which the molecular category
        // also uses for its background.
        background = helper.createDrawable(TEXTURE, 0, 0,
                176, 81);
        icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK,
                new ItemStack(GTElectricBlocks.AGRO_TRANSFORMER.item.get()));
        powerOff = helper.drawableBuilder(AgroTransformerScreen.AGRO_TRANSFORMER_GUI_TEXTURE, 1, 167, 14, 14).setTextureSize(256, 256).build();
        // Replays over an 84-tick cycle starting from the top. draw places it over powerOff at the
        // same spot, so the unlit sprite shows wherever this one is not yet revealed.
        powerOn = helper.drawableBuilder(AgroTransformerScreen.AGRO_TRANSFORMER_GUI_TEXTURE, 16, 167, 14, 14).setTextureSize(256, 256).buildAnimated(84, IDrawableAnimated.StartDirection.TOP, false);
        reqWater = helper.drawableBuilder(AgroTransformerScreen.AGRO_TRANSFORMER_GUI_TEXTURE, 46, 167, 14, 14).setTextureSize(256, 256).build();
        reqLight = helper.drawableBuilder(AgroTransformerScreen.AGRO_TRANSFORMER_GUI_TEXTURE, 46, 182, 14, 14).setTextureSize(256, 256).build();
        reqFertilizer = helper.drawableBuilder(AgroTransformerScreen.AGRO_TRANSFORMER_GUI_TEXTURE, 46, 197, 14, 14).setTextureSize(256, 256).build();

        water = helper.drawableBuilder(AgroTransformerScreen.AGRO_TRANSFORMER_GUI_TEXTURE, 31, 167, 14, 14).setTextureSize(256, 256).build();
        light = helper.drawableBuilder(AgroTransformerScreen.AGRO_TRANSFORMER_GUI_TEXTURE, 31, 182, 14, 14).setTextureSize(256, 256).build();
        fertilizer = helper.drawableBuilder(AgroTransformerScreen.AGRO_TRANSFORMER_GUI_TEXTURE, 31, 197, 14, 14).setTextureSize(256, 256).build();

    }

    @Override
    public void draw(AgroTransformerRecipe recipe, IRecipeSlotsView recipeSlotsView, PoseStack stack, double mouseX, double mouseY) {
        Component energyText = Component.m_237115_("gribtweaks.energy");
        Component energyCountText = FTBICUtils.formatEnergy(recipe.getEnergyCost());
        Component rottingChanceText = Component.m_237115_("gribtweaks.rotting_chance");
        // Scales the stored fraction to a percentage before the sign is appended, so a
        // rottingChance of 0.25 prints as "25.0%".
        Component rottingChanceCountText = Component.m_237113_(recipe.rottingChance*100.0f + "%");

        Font font = Minecraft.m_91087_().f_91062_;

        // Four lines at x=65 step down 12 pixels from y=12 to y=48, just above the module icons at
        // y=58.
        font.m_92889_(stack, energyText, 65, 12, -8355712);
        font.m_92889_(stack, energyCountText, 65, 24, -8355712);
        font.m_92889_(stack, rottingChanceText, 65, 36, -8355712);
        font.m_92889_(stack, rottingChanceCountText, 65, 48, -8355712);

        powerOff.draw(stack, 28, 34);
        powerOn.draw(stack, 28, 34);

        // Module flags: 0 = water, 1 = light, 2 = fertilizer
        if(recipe.modules.get(0)) {
            reqWater.draw(stack, 65, 58);
        } else {
            water.draw(stack, 65, 58);
        }

        if(recipe.modules.get(1)) {
            reqLight.draw(stack, 102, 58);
        } else {
            light.draw(stack, 102, 58);
        }

        if(recipe.modules.get(2)) {
            reqFertilizer.draw(stack, 139, 58);
        } else {
            fertilizer.draw(stack, 139, 58);
        }

    }

    @Override
    public RecipeType<AgroTransformerRecipe> getRecipeType() {
        return JEIGTPlugin.AGRO_TRANSFORMING_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Agro Transformer");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, AgroTransformerRecipe recipe,
                          IFocusGroup focuses) {
        // Only the first entry of m_7527_() gets a slot, so that list must be non-empty. Input and
        // output share x=27 at y=13 and y=53, with the power icon drawn between them at (28, 34).
        builder.addSlot(RecipeIngredientRole.INPUT, 27, 13).addIngredients(recipe.m_7527_().get(0));
        builder.addSlot(RecipeIngredientRole.OUTPUT, 27, 53).addItemStack(recipe.m_8043_());
    }
}
