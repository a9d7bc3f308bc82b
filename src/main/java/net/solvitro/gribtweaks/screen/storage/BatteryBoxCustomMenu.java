/*
 * Container menu for the custom battery box, holding a charge battery slot and an upgrade slot.
 */
package net.solvitro.gribtweaks.screen.storage;

import dev.ftb.mods.ftbic.screen.ElectricBlockMenu;
import dev.ftb.mods.ftbic.screen.SimpleItemHandlerSlot;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.solvitro.gribtweaks.block.entity.storage.base.GTBatteryBoxBlockEntity;
import net.solvitro.gribtweaks.screen.GTMenus;

public class BatteryBoxCustomMenu extends ElectricBlockMenu<GTBatteryBoxBlockEntity> {
    public BatteryBoxCustomMenu(int id, Inventory playerInv, GTBatteryBoxBlockEntity blockEntity) {
        super(GTMenus.CUSTOM_BATTERY_BOX_MENU.get(), id, playerInv, blockEntity, null);
    }

    /**
     * Client-side constructor: reads a block position from the buffer, looks up the battery box in
     * the player's level and passes it to the main constructor.
     */
    public BatteryBoxCustomMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
        this(id, playerInv, (GTBatteryBoxBlockEntity)playerInv.f_35978_.f_19853_.m_7702_(buf.m_130135_()));
    }

    @Override
    public void addBlockSlots(@Nullable Object extra) {
        // The screen draws this slot's frame at (136, 10), one pixel up and left of it.
        this.m_38897_(new SimpleItemHandlerSlot(this.entity.chargeBatteryInventory, 0, 137, 11));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity.gtBatteryBoxUpgradeInventory, 0, 137, 54));
    }
}
