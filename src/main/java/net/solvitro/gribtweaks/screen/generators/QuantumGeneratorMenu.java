/*
 * Container menu that keeps a generator block entity for the screen and lays out the player's 36
 * inventory slots starting 24 pixels in from the left. The screen reads that block entity through
 * getBlockEntity for its output limit and the value sent with each request.
 */
package net.solvitro.gribtweaks.screen.generators;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.solvitro.gribtweaks.block.entity.generators.QuantumGeneratorBlockEntity;
import net.solvitro.gribtweaks.screen.GTElectricCustomMenu;
import net.solvitro.gribtweaks.screen.GTMenus;

public class QuantumGeneratorMenu extends GTElectricCustomMenu<QuantumGeneratorBlockEntity> {
    private final QuantumGeneratorBlockEntity blockEntity;

    public QuantumGeneratorMenu(int id, Inventory playerInv, QuantumGeneratorBlockEntity blockEntity) {
        super(GTMenus.QUANTUM_GENERATOR_MENU.get(), id, playerInv, blockEntity, null);
        this.blockEntity = blockEntity;
    }

    public QuantumGeneratorMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
        // Reads a value from buf and resolves it through the player inventory's fields into a
        // block entity; the cast throws if the object is of another type.
        this(id, playerInv, (QuantumGeneratorBlockEntity) (playerInv.f_35978_.f_19853_.m_7702_(buf.m_130135_())));

    }

    @Override
    protected void addPlayerSlots(Inventory playerInv) {
        int playerSlotOffset = getPlayerSlotOffset();

        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 9; y++) {
                // Here x counts rows and y counts columns, so row 1, column 2 gets inventory index
                // 20 at x 60, y offset+18.
                m_38897_(new Slot(playerInv, y + x * 9 + 9, 24 + y * 18, playerSlotOffset + x * 18));
            }
        }

        for (int x = 0; x < 9; x++) {
            // Inventory indices 0 to 8 go in a separate row 58 pixels below the offset.
            m_38897_(new Slot(playerInv, x, 24 + x * 18, playerSlotOffset + 58));
        }
    }

    public QuantumGeneratorBlockEntity getBlockEntity() {
        return blockEntity;
    }
}
