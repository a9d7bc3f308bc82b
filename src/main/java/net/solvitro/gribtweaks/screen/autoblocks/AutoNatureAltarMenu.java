/*
 * Builds the auto nature altar menu from a block entity given directly or, on the client, from a
 * block position in the buffer, then places entity slot 0 above slot 1 at x 68 and the catalyst
 * inventory's slot 0 to their right.
 */
package net.solvitro.gribtweaks.screen.autoblocks;

import dev.ftb.mods.ftbic.screen.ElectricBlockMenu;
import dev.ftb.mods.ftbic.screen.SimpleItemHandlerSlot;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.solvitro.gribtweaks.block.entity.autoblocks.AutoNatureAltarBlockEntity;
import net.solvitro.gribtweaks.screen.GTMenus;

/**
 * Menu for the auto nature altar: input, output and catalyst slots.
 */
public class AutoNatureAltarMenu extends ElectricBlockMenu<AutoNatureAltarBlockEntity> {
    public AutoNatureAltarMenu(int id, Inventory playerInv, AutoNatureAltarBlockEntity blockEntity) {
        super(GTMenus.AUTO_ALTAR_MENU.get(), id, playerInv, blockEntity, null);
    }

    public AutoNatureAltarMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
        // A different kind of block entity at the position makes the cast throw
        // ClassCastException.
        this(id, playerInv, (AutoNatureAltarBlockEntity) playerInv.f_35978_.f_19853_.m_7702_(buf.m_130135_()));
    }

    @Override
    public void addBlockSlots(@Nullable Object extra) {
        this.m_38897_(new SimpleItemHandlerSlot(this.entity, 0, 68, 14));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity, 1, 68, 54));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity.autoAltarCatalystInventory, 0, 110, 34));
    }
}
