/*
 * Builds the auto offering table menu from a block entity given directly or, on the client, from a
 * block position in the buffer. Entity slots 0 and 1 stand in a column at x 68; the spirit and
 * upgrade inventories each add their slot 0 on the row at y 34.
 */
package net.solvitro.gribtweaks.screen.autoblocks;

import dev.ftb.mods.ftbic.screen.ElectricBlockMenu;
import dev.ftb.mods.ftbic.screen.SimpleItemHandlerSlot;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.solvitro.gribtweaks.block.entity.autoblocks.AutoOfferingTableBlockEntity;
import net.solvitro.gribtweaks.screen.GTMenus;

/**
 * Menu for the auto offering table: input, output, spirit and upgrade slots.
 */
public class AutoOfferingTableMenu extends ElectricBlockMenu<AutoOfferingTableBlockEntity> {
    public AutoOfferingTableMenu(int id, Inventory playerInv, AutoOfferingTableBlockEntity blockEntity) {
        super(GTMenus.AUTO_OFFERING_TABLE.get(), id, playerInv, blockEntity, null);
    }

    public AutoOfferingTableMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
        // A different kind of block entity at the position makes the cast throw
        // ClassCastException.
        this(id, playerInv, (AutoOfferingTableBlockEntity) playerInv.f_35978_.f_19853_.m_7702_(buf.m_130135_()));
    }

    @Override
    public void addBlockSlots(@Nullable Object extra) {
        this.m_38897_(new SimpleItemHandlerSlot(this.entity, 0, 68, 14));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity, 1, 68, 54));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity.autoOfferingTableSpiritInventory, 0, 110, 34));
        // The upgrade slot sits 27 pixels right of the spirit slot.
        this.m_38897_(new SimpleItemHandlerSlot(this.entity.autoOfferingTableUpgradeInventory, 0, 137, 34));
    }
}
