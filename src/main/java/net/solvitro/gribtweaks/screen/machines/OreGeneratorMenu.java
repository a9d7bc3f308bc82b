/*
 * Builds the ore generator's container on GTElectricCustomMenu, either from the block entity or
 * from a network buffer. It replaces the player inventory layout. For block slots it places entity
 * index 0, three slots over oreGenUpgradeInventory, and a 3×9 grid over entity indices 1–27.
 */
package net.solvitro.gribtweaks.screen.machines;

import dev.ftb.mods.ftbic.screen.SimpleItemHandlerSlot;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.solvitro.gribtweaks.block.entity.machines.OreGeneratorBlockEntity;
import net.solvitro.gribtweaks.screen.GTElectricCustomMenu;
import net.solvitro.gribtweaks.screen.GTMenus;

public class OreGeneratorMenu extends GTElectricCustomMenu<OreGeneratorBlockEntity> {
    private final OreGeneratorBlockEntity blockEntity;

    public OreGeneratorMenu(int id, Inventory playerInv, OreGeneratorBlockEntity blockEntity) {
        super(GTMenus.ORE_GENERATOR_MENU.get(), id, playerInv, blockEntity, null);
        this.blockEntity = blockEntity;
    }

    public OreGeneratorMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
        this(id, playerInv, (OreGeneratorBlockEntity) playerInv.f_35978_.f_19853_.m_7702_(buf.m_130135_()));
    }

    public OreGeneratorBlockEntity getBlockEntity() {
        return blockEntity;
    }

    @Override
    protected void addPlayerSlots(Inventory playerInv) {
        // Every player slot is shifted right to x 25 and down by getPlayerSlotOffset(). Here x
        // counts rows and y counts columns, so x 1, y 2 is inventory index 20 at (61, offset +
        // 42). The hotbar indices 0–8 sit 82 below the offset.
        int playerSlotOffset = getPlayerSlotOffset();

        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 9; y++) {
                this.m_38897_(new Slot(playerInv, y + x * 9 + 9, 25 + y * 18, playerSlotOffset + 24 + x * 18));
            }
        }

        for (int x = 0; x < 9; x++) {
            this.m_38897_(new Slot(playerInv, x, 25 + x * 18, playerSlotOffset + 82));
        }
    }

    @Override
    public void addBlockSlots(@Nullable Object extra) {
        this.m_38897_(new SimpleItemHandlerSlot(this.entity, 0, 97, 79));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity.oreGenUpgradeInventory, 0, 25, 79));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity.oreGenUpgradeInventory, 1, 47, 79));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity.oreGenUpgradeInventory, 2, 69, 79));

        // i starts at 1 because entity index 0 is the separate slot above. The grid runs to index
        // 27, with the last slot at (169, 50).
        int i = 1;
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 9; y++) {
                this.m_38897_(new SimpleItemHandlerSlot(this.entity, i, y * 18 + 25, x * 18 + 14));
                i++;
            }
        }
    }
}
