/*
 * Builds the auto Hephaestus forge menu either from a block entity given directly or, on the
 * client, from a block position read out of the buffer. Entity slots 0 to 5 become the inputs, 6
 * the output, and the forge item inventory's slot 0 its own slot.
 */
package net.solvitro.gribtweaks.screen.autoblocks;

import dev.ftb.mods.ftbic.screen.ElectricBlockMenu;
import dev.ftb.mods.ftbic.screen.SimpleItemHandlerSlot;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.solvitro.gribtweaks.block.entity.autoblocks.AutoHephaestusForgeBlockEntity;
import net.solvitro.gribtweaks.screen.GTMenus;

/**
 * Menu for the auto Hephaestus forge: six input slots in two rows, the output and the forge item
 * slot.
 */
public class AutoHephaestusForgeMenu extends ElectricBlockMenu<AutoHephaestusForgeBlockEntity> {
    public AutoHephaestusForgeMenu(int id, Inventory playerInv, AutoHephaestusForgeBlockEntity blockEntity) {
        super(GTMenus.AUTO_HEPHAESTUS_FORGE.get(), id, playerInv, blockEntity, null);
    }

    public AutoHephaestusForgeMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
        // A different kind of block entity at the position makes the cast throw
        // ClassCastException.
        this(id, playerInv, (AutoHephaestusForgeBlockEntity) playerInv.f_35978_.f_19853_.m_7702_(buf.m_130135_()));
    }

    @Override
    public void addBlockSlots(@Nullable Object extra) {
        for (int i = 0; i < 6; i++) {
            // Three per row, rows 40 apart: i 4 is column 1, row 1, at x 45, y 54.
            this.m_38897_(new SimpleItemHandlerSlot(this.entity, i, 27 + (i % 3) * 18, 14 + (i / 3) * 40));
        }
        this.m_38897_(new SimpleItemHandlerSlot(this.entity, 6, 128, 34));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity.forgeItemInventory, 0, 92, 34));
    }
}
