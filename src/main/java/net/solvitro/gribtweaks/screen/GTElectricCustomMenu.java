/*
 * Builds a container menu for an electric block entity: the constructor registers the menu's
 * synced data with the entity, lets a subclass add the block's slots through addBlockSlots, then
 * adds the 36 player slots at the height getPlayerSlotOffset gives.
 */
package net.solvitro.gribtweaks.screen;

import dev.ftb.mods.ftbic.block.entity.ElectricBlockEntity;
import dev.ftb.mods.ftbic.screen.sync.SyncedData;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;

/**
 * Electric block menu whose player slots are laid out by addPlayerSlots, so a menu with a wider
 * screen can move them.
 */
public class GTElectricCustomMenu<T extends ElectricBlockEntity> extends AbstractContainerMenu {
    public final T entity;
    public final SyncedData data = new SyncedData();

    public GTElectricCustomMenu(MenuType<?> type, int id, Inventory playerInv, T entity, @Nullable Object extra) {
        super(type, id);
        this.entity = entity;
        entity.addSyncData(data);
        addBlockSlots(extra);
        addPlayerSlots(playerInv);
    }

    /**
     * Adds nothing here; an override runs from the superclass constructor, before the subclass's
     * own field initializers.
     */
    public void addBlockSlots(@Nullable Object extra) {
    }

    /**
     * Top of the player's main inventory grid.
     */
    protected int getPlayerSlotOffset() {
        return 84;
    }

    protected void addPlayerSlots(Inventory playerInv) {
        int playerSlotOffset = getPlayerSlotOffset();

        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 9; y++) {
                // Row x, column y maps to player inventory index y + x * 9 + 9, so 9 to 35; x 1, y
                // 2 is index 20 at 44, offset plus 18.
                m_38897_(new Slot(playerInv, y + x * 9 + 9, 8 + y * 18, playerSlotOffset + x * 18));
            }
        }

        for (int x = 0; x < 9; x++) {
            // Hotbar indices 0 to 8 sit 58 below the grid's top: 142 with the default 84, leaving
            // a 4-pixel gap under the last row.
            m_38897_(new Slot(playerInv, x, 8 + x * 18, playerSlotOffset + 58));
        }
    }
}
