/*
 * Container menu for a solar panel block entity that adds one charge-battery slot and three
 * upgrade slots on top of what the superclass sets up. The buffer constructor resolves the block
 * entity and hands it to the direct one.
 */
package net.solvitro.gribtweaks.screen.generators;

import dev.ftb.mods.ftbic.screen.ElectricBlockMenu;
import dev.ftb.mods.ftbic.screen.SimpleItemHandlerSlot;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.solvitro.gribtweaks.block.entity.generators.base.GTSolarPanelBlockEntity;
import net.solvitro.gribtweaks.screen.GTMenus;

import org.jetbrains.annotations.Nullable;

public class SolarPanelCustomMenu extends ElectricBlockMenu<GTSolarPanelBlockEntity> {

    public SolarPanelCustomMenu(int id, Inventory playerInv, GTSolarPanelBlockEntity blockEntity) {
        super(GTMenus.CUSTOM_SOLAR_PANEL_MENU.get(), id, playerInv, blockEntity, null);
    }

    public SolarPanelCustomMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
        // The cast throws if the resolved object is not a GTSolarPanelBlockEntity.
        this(id, playerInv, (GTSolarPanelBlockEntity) (playerInv.f_35978_.f_19853_.m_7702_(buf.m_130135_())));
    }

    public void addBlockSlots(@Nullable Object extra){
        // extra is ignored; battery slot 0 sits at (138, 12), and upgrade slots 0 to 2 follow in a
        // row at y 53, 31 pixels apart.
        m_38897_(new SimpleItemHandlerSlot(this.entity.chargeBatteryInventory, 0, 138, 12));
        m_38897_(new SimpleItemHandlerSlot(this.entity.gtSolarUpgradeInventory, 0, 49, 53));
        m_38897_(new SimpleItemHandlerSlot(this.entity.gtSolarUpgradeInventory, 1, 80, 53));
        m_38897_(new SimpleItemHandlerSlot(this.entity.gtSolarUpgradeInventory, 2, 111, 53));
    }

}
