// Stand-in for FTB Industrial Contraptions' ElectricBlockMenu: an electric block's slots, then the
// player's, and the block entity's synced data.
package dev.ftb.mods.ftbic.screen;

import dev.ftb.mods.ftbic.block.entity.ElectricBlockEntity;
import dev.ftb.mods.ftbic.screen.sync.SyncedData;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;

public class ElectricBlockMenu<E extends ElectricBlockEntity> extends AbstractContainerMenu {
    public final E entity;
    public final SyncedData data = new SyncedData();

    public ElectricBlockMenu(MenuType<?> type, int id, Inventory playerInv, E entity, Object extra) {
        super(type, id);
        this.entity = entity;
        entity.addSyncData(data);
        addBlockSlots(extra);
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 9; x++) {
                m_38897_(new Slot(playerInv, x + y * 9 + 9, 8 + x * 18, 84 + y * 18));
            }
        }
        for (int x = 0; x < 9; x++) {
            m_38897_(new Slot(playerInv, x, 8 + x * 18, 142));
        }
    }

    public void addBlockSlots(Object extra) {
    }
}
