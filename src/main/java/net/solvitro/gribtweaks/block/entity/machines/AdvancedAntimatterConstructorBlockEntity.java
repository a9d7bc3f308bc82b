/*
 * Turns stored energy into antimatter. Each tick sets a 5,000,000 buffer, and once energy reaches
 * it, one batch of antimatter goes into the output slots and the buffer is subtracted.
 * insertEnergy fills the buffer and spends any boost first at the configured multiplier. When
 * boost has run out, tick reloads it by consuming one item from the input slot. The number of
 * multiplier upgrades sets the batch size, and the hasBoost flag is synced to the menu.
 */
package net.solvitro.gribtweaks.block.entity.machines;

import dev.ftb.mods.ftbic.FTBICConfig;
import dev.ftb.mods.ftbic.block.entity.ElectricBlockEntity;
import dev.ftb.mods.ftbic.item.FTBICItems;
import dev.ftb.mods.ftbic.screen.sync.SyncedData;
import dev.ftb.mods.ftbic.screen.sync.SyncedDataKey;

import net.minecraft.core.BlockPos;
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
import net.solvitro.gribtweaks.block.GTElectricBlocks;
import net.solvitro.gribtweaks.block.entity.inventory.AntimatterUpgradeInventory;
import net.solvitro.gribtweaks.item.GTItems;
import net.solvitro.gribtweaks.screen.machines.AdvancedAntimatterConstructorMenu;

import org.jetbrains.annotations.NotNull;

public class AdvancedAntimatterConstructorBlockEntity extends ElectricBlockEntity {
    public static final SyncedDataKey<Boolean> HAS_BOOST = new SyncedDataKey<>("has_boost", false);

    /**
     * Remaining boost energy, saved under "Boost"; insertEnergy draws it down, and tick reloads it
     * only once it is zero or below.
     */
    public double boost = 0;
    /**
     * Recomputed at the end of each tick that gets that far, and exposed to the menu through
     * HAS_BOOST.
     */
    private boolean hasBoost = false;

    public final AntimatterUpgradeInventory antimatterUpgradeInventory;

    public AdvancedAntimatterConstructorBlockEntity(BlockPos pos, BlockState blockState) {
        super(GTElectricBlocks.ADVANCED_ANTIMATTER_CONSTRUCTOR, pos, blockState);
        this.antimatterUpgradeInventory = new AntimatterUpgradeInventory(this,3, 8);
    }

    // 10 is the NBT type id of compound tags
    @Override
    public void writeData(CompoundTag nbt) {
        super.writeData(nbt);
        nbt.m_128347_("Boost", boost);
        // Only the inventory's item list is stored; readData wraps it back under "Items" so the
        // inventory can deserialize it.
        nbt.m_128365_("ACUpgrades", antimatterUpgradeInventory.serializeNBT().m_128437_("Items", 10));
    }

    @Override
    public void readData(CompoundTag nbt) {
        super.readData(nbt);
        boost = nbt.m_128459_("Boost");
        CompoundTag upgradesTag = new CompoundTag();
        upgradesTag.m_128365_("Items", nbt.m_128437_("ACUpgrades", 10));
        antimatterUpgradeInventory.deserializeNBT(upgradesTag);
    }

    @Override
    public void onBroken(Level world, BlockPos pos) {
        super.onBroken(world, pos);
        // Drops every upgrade stack at the block position after the base class's own break
        // handling.
        for (int i = 0; i < antimatterUpgradeInventory.getSlots(); i++) {
            Block.m_49840_(world, pos, antimatterUpgradeInventory.getStackInSlot(i));
        }
    }

    private double getEnergyCost() {
        return 5_000_000d;
    }

    @Override
    public void tick() {
        super.tick();
        // Reset every tick, so the fixed 5,000,000 cost is also the buffer size.
        energyCapacity = getEnergyCost();

        int acMultiplierUpgrades = antimatterUpgradeInventory.countUpgrades(GTItems.CONSTRUCTOR_MULTIPLIER_UPGRADE.get());

        // Batch size is 8 plus 7 per multiplier upgrade, capped at 64: 4 upgrades give 36, and a
        // partial stack of 50 then gains min(14, 36) = 14. Slots are tried in order, and the loop
        // stops at the first one filled or topped up.
        if (energy >= energyCapacity) {
            for (int i = 0; i < outputItems.length; ++i) {
                if (outputItems[i].m_41619_()) {
                    // A fresh slot takes at most one stack; as below, the surplus is discarded.
                    outputItems[i] = new ItemStack(FTBICItems.ANTIMATTER.item.get(), Math.min(64, 8 + 7 * acMultiplierUpgrades));
                    m_6596_();
                    break;
                } else if (outputItems[i].m_150930_(FTBICItems.ANTIMATTER.item.get()) && outputItems[i].m_41613_() < 64) {
                    int toInsert = Math.min(64 - outputItems[i].m_41613_(), 8 + 7 * acMultiplierUpgrades);
                    outputItems[i].m_41769_(toInsert);
                    m_6596_();
                    break;
                }
                // When no slot took anything, the tick ends here with the buffer still full and no
                // energy spent.
                if (i == outputItems.length - 1) {
                    return;
                }
            }
            // Subtracting the capacity instead of zeroing keeps any excess that insertEnergy
            // pushed past the buffer.
            energy -= energyCapacity;
            m_6596_();
        } else if (boost <= 0) {
            boost = getBoost(inputItems[0]);
            if (boost > 0D) {
                inputItems[0].m_41774_(1);
                if (inputItems[0].m_41619_()) {
                    inputItems[0] = ItemStack.f_41583_;
                }
                m_6596_();
            }
        }

        hasBoost = boost > 0D;
    }

    @Override
    public boolean isItemValid(int slot, @NotNull ItemStack stack) {
        return slot == 0 && getBoost(stack) > 0D;
    }

    /**
     * Yields 0 when there is no recipe cache, which both closes the input slot and stops
     * reloading.
     */
    private double getBoost(ItemStack item) {
        var cache = getRecipeCache();
        return cache == null ? 0D : cache.getAntimatterBoost(f_58857_, item);
    }

    @Override
    public double insertEnergy(double energyLeft, boolean simulate) {
        // A full buffer takes nothing and marks the machine inactive.
        if (energy >= energyCapacity) {
            active = false;
            return 0;
        }
        if (!simulate) {
            active = true;
            // Boost is spent first: with boost 100, an offer of 300 and multiplier k, boost drops
            // to 0 and energy rises by 100k + 200, with no cap at capacity.
            double toBoost = Math.min(boost, energyLeft);
            boost -= toBoost;
            energyLeft -= toBoost;
            energy += toBoost * FTBICConfig.MACHINES.ANTIMATTER_CONSTRUCTOR_BOOST.get() + energyLeft;
        }
        // A simulated call reports the full offer; a real call reports the offer minus the part
        // covered by boost.
        return energyLeft;
    }

    @Override
    public InteractionResult rightClick(Player player, InteractionHand hand, BlockHitResult hit) {
        if (!f_58857_.m_5776_()) {
            openMenu((ServerPlayer) player, (id, inventory) -> new AdvancedAntimatterConstructorMenu(id, inventory, this));
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void addSyncData(SyncedData data) {
        super.addSyncData(data);
        data.addBoolean(HAS_BOOST, () -> hasBoost);
    }
}
