/*
 * Shows molecular transformer recipes in JEI with the agro category's layout, minus the rotting
 * chance and module icons. The constructor builds the background, icon and two power sprites once.
 * setRecipe lays out one input slot and one output slot. draw adds the energy cost text and the
 * power animation on each frame. getRecipeType links the category to JEIGTPlugin's
 * MOLECULAR_TRANSFORMING_TYPE, which is built from UID.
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
import net.solvitro.gribtweaks.recipe.MolecularTransformerRecipe;
import net.solvitro.gribtweaks.screen.machines.MolecularTransformerScreen;

public class MolecularTransformerRecipeCategory implements IRecipeCategory<MolecularTransformerRecipe> {
    public static final ResourceLocation UID = new ResourceLocation("gribtweaks", "molecular_transformer");
    /**
     * Uses the same image as the agro category, whose top-left 176 by 81 region serves as both
     * backgrounds.
     */
    public static final ResourceLocation TEXTURE = new ResourceLocation("gribtweaks", "textures/gui/jei_transformer.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawable powerOff;
    private final IDrawable powerOn;

    public MolecularTransformerRecipeCategory(IGuiHelper helper) {
        background = helper.createDrawable(TEXTURE, 0, 0,
                176, 81);
        icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK,
                new ItemStack(GTElectricBlocks.MOLECULAR_TRANSFORMER.item.get()));
        // The power sprites here sit at u=20 and u=35 on this machine's own GUI texture, 15 pixels
        // apart, with the texture declared as 256 by 256.
        powerOff = helper.drawableBuilder(MolecularTransformerScreen.MOLECULAR_TRANSFORMER_GUI_TEXTURE, 20, 167, 14, 14).setTextureSize(256, 256).build();
        // The lit sprite replays over an 84-tick cycle starting from the top. draw places it over
        // the unlit one at (28, 34), so the unlit sprite shows wherever the lit one is not yet
        // revealed.
        powerOn = helper.drawableBuilder(MolecularTransformerScreen.MOLECULAR_TRANSFORMER_GUI_TEXTURE, 35, 167, 14, 14).setTextureSize(256, 256).buildAnimated(84, IDrawableAnimated.StartDirection.TOP, false);
    }

    @Override
    public void draw(MolecularTransformerRecipe recipe, IRecipeSlotsView recipeSlotsView, PoseStack stack, double mouseX, double mouseY) {
        Component energyText = Component.m_237115_("gribtweaks.energy");
        Component energyCountText = FTBICUtils.formatEnergy(recipe.getEnergyCost());

        Font font = Minecraft.m_91087_().f_91062_;

        // The label and its value share x=65 and sit 12 pixels apart, at y=12 and y=24.
        font.m_92889_(stack, energyText, 65, 12, -8355712);
        font.m_92889_(stack, energyCountText, 65, 24, -8355712);

        powerOff.draw(stack, 28, 34);
        powerOn.draw(stack, 28, 34);
    }

    @Override
    public RecipeType<MolecularTransformerRecipe> getRecipeType() {
        return JEIGTPlugin.MOLECULAR_TRANSFORMING_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Molecular Transformer");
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
    public void setRecipe(IRecipeLayoutBuilder builder, MolecularTransformerRecipe recipe,
                          IFocusGroup focuses) {
        // Only the first input ingredient gets a slot, so that list must be non-empty. Input at
        // y=13 and output at y=53 share x=27, with the power icon between them at y=34.
        builder.addSlot(RecipeIngredientRole.INPUT, 27, 13).addIngredients(recipe.m_7527_().get(0));
        builder.addSlot(RecipeIngredientRole.OUTPUT, 27, 53).addItemStack(recipe.m_8043_());
    }
}
