/*
 * Lets the slot take a stack only if its item equals the Hephaestus forge item of some ritual from
 * RitualLoader, scanned in full on each call; with no rituals loaded nothing is accepted.
 */
package net.solvitro.gribtweaks.block.entity.inventory;

import com.stal111.forbidden_arcanus.common.block.entity.forge.ritual.Ritual;
import com.stal111.forbidden_arcanus.common.loader.RitualLoader;

import dev.ftb.mods.ftbic.block.entity.ElectricBlockEntity;

import net.minecraft.world.item.ItemStack;

/**
 * Forge item slot of the auto Hephaestus forge: takes the forge item of a ritual.
 */
public class GTHephaestusForgeItemInventory extends GTInventory {
    public GTHephaestusForgeItemInventory(ElectricBlockEntity entity, int slots, int slotLimit) {
        super(entity, slots, slotLimit);
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        for (Ritual ritual : RitualLoader.getRituals()) {
            // An empty stack is never accepted, whatever the rituals' forge items are.
            if (!stack.m_41619_() && stack.m_150930_(ritual.getHephaestusForgeItem().m_41720_())) {
                return true;
            }
        }
        return false;
    }
}
