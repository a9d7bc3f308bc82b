// Stand-in for FTB Industrial Contraptions' RecipeCache: looks up the antimatter boost recipes of
// the level.
package dev.ftb.mods.ftbic.recipe;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class RecipeCache {
    public double getAntimatterBoost(Level level, ItemStack stack) {
        if (stack.m_41619_()) {
            return 0D;
        }
        for (AntimatterBoostRecipe recipe : level.m_7465_().m_44013_(AntimatterBoostRecipe.TYPE)) {
            if (recipe.ingredient().test(stack)) {
                return recipe.boost();
            }
        }
        return 0D;
    }
}
