/*
 * Builds the molecular transformer's container, either from the block entity directly or by
 * resolving it from a network buffer. It lays out two slots over the block entity and three over
 * its gtMolecularUpgradeInventory.
 */
package net.solvitro.gribtweaks.screen.machines;

import dev.ftb.mods.ftbic.screen.ElectricBlockMenu;
import dev.ftb.mods.ftbic.screen.SimpleItemHandlerSlot;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.solvitro.gribtweaks.block.entity.machines.MolecularTransformerBlockEntity;
import net.solvitro.gribtweaks.screen.GTMenus;

public class MolecularTransformerMenu extends ElectricBlockMenu<MolecularTransformerBlockEntity> {
    private final MolecularTransformerBlockEntity blockEntity;

    public MolecularTransformerMenu(int id, Inventory playerInv, MolecularTransformerBlockEntity blockEntity) {
        super(GTMenus.MOLECULAR_TRANSFORMER_MENU.get(), id, playerInv, blockEntity, null);
        this.blockEntity = blockEntity;
    }

    public MolecularTransformerMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
        // A null lookup result passes through the cast unchanged; a block entity of another type
        // throws ClassCastException.
        this(id, playerInv, (MolecularTransformerBlockEntity) playerInv.f_35978_.f_19853_.m_7702_(buf.m_130135_()));
    }

    public MolecularTransformerBlockEntity getBlockEntity() {
        return blockEntity;
    }

    /**
     * The extra argument is ignored. Entity indices 0 and 1 sit at x 92, at y 13 and y 53. The
     * upgrade column at x 132 steps 21 pixels.
     */
    public void addBlockSlots(@Nullable Object extra) {
        this.m_38897_(new SimpleItemHandlerSlot(this.entity, 0, 92, 13));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity, 1, 92, 53));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity.gtMolecularUpgradeInventory, 0, 132, 12));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity.gtMolecularUpgradeInventory, 1, 132, 33));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity.gtMolecularUpgradeInventory, 2, 132, 54));
    }
}
