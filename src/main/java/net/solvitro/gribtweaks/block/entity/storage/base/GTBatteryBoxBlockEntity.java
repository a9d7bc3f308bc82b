/*
 * Stores energy as a generator-type block that outputs on one facing side and accepts energy on
 * all the others. Energy upgrades in a separate upgrade inventory scale its capacity, output and
 * input limits whenever upgradesChanged runs after the parent's own handling. Tick caps stored
 * energy at capacity after the parent's tick. Upgrades are saved under BBUpgrades, restored on
 * load and dropped when the block breaks, and the box's own item slots accept nothing.
 */
package net.solvitro.gribtweaks.block.entity.storage.base;

import dev.ftb.mods.ftbic.block.ElectricBlockInstance;
import dev.ftb.mods.ftbic.block.entity.generator.GeneratorBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.solvitro.gribtweaks.GTConfig;
import net.solvitro.gribtweaks.block.entity.inventory.GTBatteryBoxUpgradeInventory;
import net.solvitro.gribtweaks.item.GTItems;
import net.solvitro.gribtweaks.screen.storage.BatteryBoxCustomMenu;

import org.jetbrains.annotations.NotNull;

public class GTBatteryBoxBlockEntity extends GeneratorBlockEntity {

    public final GTBatteryBoxUpgradeInventory gtBatteryBoxUpgradeInventory;

    public GTBatteryBoxBlockEntity(ElectricBlockInstance type, BlockPos pos, BlockState blockState) {
        super(type, pos, blockState);

        this.gtBatteryBoxUpgradeInventory = new GTBatteryBoxUpgradeInventory(this, 1, 1);
    }

    @Override
    public void initProperties() {
        super.initProperties();

        // The per-transfer output limit is set equal to the maximum output, and upgradesChanged
        // copies it again after scaling so the two stay equal.
        this.maxEnergyOutputTransfer = this.maxEnergyOutput;
    }

    @Override
    public void upgradesChanged() {
        super.upgradesChanged();

        int bbEnergyUpgrades = this.gtBatteryBoxUpgradeInventory.countUpgrades(GTItems.BATTERY_BOX_ENERGY_UPGRADE.get());
        // Any nonzero count applies the config factor once, not once per upgrade: with a factor of
        // 4, a capacity of 1,000 becomes 4,000 whether one upgrade or three are present.
        if (bbEnergyUpgrades != 0) {
            this.energyCapacity *= GTConfig.MACHINES.UPG_BATTERY_BOX_ENERGY.get();
            this.maxEnergyOutput *= GTConfig.MACHINES.UPG_BATTERY_BOX_ENERGY.get();
            this.maxInputEnergy *= GTConfig.MACHINES.UPG_BATTERY_BOX_ENERGY.get();
            this.maxEnergyOutputTransfer = this.maxEnergyOutput;
        }
    }

    @Override
    public void tick() {
        super.tick();

        // Energy above capacity, such as the infinite value the CV subclass assigns, is cut back
        // to capacity at the end of every tick.
        if (energy > energyCapacity) {
            energy = energyCapacity;
        }
    }

    @Override
    public void writeData(CompoundTag nbt) {
        super.writeData(nbt);

        // Only the upgrade list of compound tags (type 10) is stored, and readData rewraps it
        // under "Items" before deserializing.
        nbt.m_128365_("BBUpgrades", this.gtBatteryBoxUpgradeInventory.serializeNBT().m_128437_("Items", 10));
    }

    @Override
    public void readData(CompoundTag nbt) {
        super.readData(nbt);

        CompoundTag bbUpgradeItemsTag = new CompoundTag();
        bbUpgradeItemsTag.m_128365_("Items", nbt.m_128437_("BBUpgrades", 10));

        this.gtBatteryBoxUpgradeInventory.deserializeNBT(bbUpgradeItemsTag);
    }

    @Override
    public void onBroken(Level level, BlockPos pos) {
        super.onBroken(level, pos);

        for (int i = 0; i < this.gtBatteryBoxUpgradeInventory.getSlots(); i++) {
            ItemStack stack = this.gtBatteryBoxUpgradeInventory.getStackInSlot(i);
            Block.m_49840_(level, pos, stack);
        }
    }

    /**
     * Output goes only to the side that getFacing(NORTH) returns, and input comes from every other
     * side, so no side does both.
     */
    public boolean isValidEnergyOutputSide(Direction side) {
        return side == getFacing(Direction.NORTH);
    }

    public boolean isValidEnergyInputSide(Direction side) {
        return side != getFacing(Direction.NORTH);
    }

    /**
     * Every slot rejects every item, so nothing can be inserted through this check.
     */
    public boolean isItemValid(int slot, @NotNull ItemStack stack) {
        return false;
    }

    public InteractionResult rightClick(Player player, InteractionHand hand, BlockHitResult hit) {
        if (!this.f_58857_.m_5776_()) {
            this.openMenu((ServerPlayer) player, (id, inventory) -> new BatteryBoxCustomMenu(id, inventory, this));
        }

        return InteractionResult.SUCCESS;
    }
}
