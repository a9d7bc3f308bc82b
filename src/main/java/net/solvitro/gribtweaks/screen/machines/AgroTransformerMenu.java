/*
 * Builds the agro transformer's container, either from the block entity directly or by resolving
 * it from a network buffer. It lays out eight slots: two over the block entity, three over its
 * modulesInventory and three over its gtMolecularUpgradeInventory.
 */
package net.solvitro.gribtweaks.screen.machines;

import dev.ftb.mods.ftbic.screen.ElectricBlockMenu;
import dev.ftb.mods.ftbic.screen.SimpleItemHandlerSlot;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.solvitro.gribtweaks.block.entity.machines.AgroTransformerBlockEntity;
import net.solvitro.gribtweaks.screen.GTMenus;

public class AgroTransformerMenu extends ElectricBlockMenu<AgroTransformerBlockEntity> {
    private final AgroTransformerBlockEntity blockEntity;

    public AgroTransformerMenu(int id, Inventory playerInv, AgroTransformerBlockEntity blockEntity) {
        super(GTMenus.AGRO_TRANSFORMER_MENU.get(), id, playerInv, blockEntity, null);
        this.blockEntity = blockEntity;
    }

    public AgroTransformerMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
        // A null lookup result passes through the cast unchanged; a block entity of another type
        // throws ClassCastException.
        this(id, playerInv, (AgroTransformerBlockEntity) playerInv.f_35978_.f_19853_.m_7702_(buf.m_130135_()));
    }

    public AgroTransformerBlockEntity getBlockEntity() {
        return blockEntity;
    }

    /**
     * The extra argument is ignored. Entity indices 0 and 1 share x 36, at y 13 and y 53. The
     * module column at x 91 and the upgrade column at x 123 each step 21 pixels, at y 12, 33 and
     * 54.
     */
    public void addBlockSlots(@Nullable Object extra) {
        this.m_38897_(new SimpleItemHandlerSlot(this.entity, 0, 36, 13));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity, 1, 36, 53));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity.modulesInventory, 0, 91, 12));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity.modulesInventory, 1, 91, 33));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity.modulesInventory, 2, 91, 54));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity.gtMolecularUpgradeInventory, 0, 123, 12));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity.gtMolecularUpgradeInventory, 1, 123, 33));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity.gtMolecularUpgradeInventory, 2, 123, 54));
    }
}
