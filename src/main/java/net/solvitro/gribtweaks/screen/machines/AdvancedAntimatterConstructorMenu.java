/*
 * Builds the container for the advanced antimatter constructor. One constructor receives the block
 * entity directly; the other resolves it from a value read off a network buffer and delegates to
 * the first. The super constructor gets the menu type from GTMenus and a null extra value.
 * addBlockSlots places eleven slots over the block entity itself and three over its
 * antimatterUpgradeInventory.
 */
package net.solvitro.gribtweaks.screen.machines;

import dev.ftb.mods.ftbic.screen.ElectricBlockMenu;
import dev.ftb.mods.ftbic.screen.SimpleItemHandlerSlot;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.solvitro.gribtweaks.block.entity.machines.AdvancedAntimatterConstructorBlockEntity;
import net.solvitro.gribtweaks.screen.GTMenus;

public class AdvancedAntimatterConstructorMenu extends ElectricBlockMenu<AdvancedAntimatterConstructorBlockEntity> {
    private final AdvancedAntimatterConstructorBlockEntity blockEntity;

    public AdvancedAntimatterConstructorMenu(int id, Inventory playerInv, AdvancedAntimatterConstructorBlockEntity blockEntity) {
        super(GTMenus.ADVANCED_ANTIMATTER_CONSTRUCTOR_MENU.get(), id, playerInv, blockEntity, null);
        this.blockEntity = blockEntity;
    }

    public AdvancedAntimatterConstructorMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
        // Whatever the lookup chain returns is cast before delegating. A null result passes
        // through the cast unchanged, while a block entity of another type throws
        // ClassCastException.
        this(id, playerInv, (AdvancedAntimatterConstructorBlockEntity) playerInv.f_35978_.f_19853_.m_7702_(buf.m_130135_()));
    }

    public AdvancedAntimatterConstructorBlockEntity getBlockEntity() {
        return blockEntity;
    }

    /**
     * The extra argument is ignored. Entity index 0 sits alone at (27, 54). Indices 1–10 form two
     * rows of five at y 12 and y 30, running from x 27 to x 99 in 18-pixel steps.
     */
    public void addBlockSlots(@Nullable Object extra) {
        this.m_38897_(new SimpleItemHandlerSlot(this.entity, 0, 27, 54));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity, 1, 27, 12));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity, 2, 45, 12));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity, 3, 63, 12));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity, 4, 81, 12));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity, 5, 99, 12));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity, 6, 27, 30));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity, 7, 45, 30));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity, 8, 63, 30));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity, 9, 81, 30));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity, 10, 99, 30));
        // The three upgrade slots form a column at x 134, 21 pixels apart, at y 12, 33 and 54.
        this.m_38897_(new SimpleItemHandlerSlot(this.entity.antimatterUpgradeInventory, 0, 134, 12));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity.antimatterUpgradeInventory, 1, 134, 33));
        this.m_38897_(new SimpleItemHandlerSlot(this.entity.antimatterUpgradeInventory, 2, 134, 54));
    }
}
