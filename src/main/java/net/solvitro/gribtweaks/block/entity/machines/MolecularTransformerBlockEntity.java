/*
 * Converts the item in input slot 0 by the first matching molecular transformer recipe. Each tick
 * looks up the recipe and sets the energy buffer to its cost scaled by energy upgrades, and
 * insertEnergy fills only that buffer. Once the buffer is full, processRecipe writes the result to
 * output slot 0, may add a bonus, subtracts the cost and consumes one input. With no matching
 * recipe, the buffer and stored energy drop to zero, so a run abandoned midway loses its charge.
 */
package net.solvitro.gribtweaks.block.entity.machines;

import dev.ftb.mods.ftbic.FTBICConfig;
import dev.ftb.mods.ftbic.block.entity.ElectricBlockEntity;
import dev.ftb.mods.ftbic.screen.sync.SyncedData;

import java.util.Collection;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.solvitro.gribtweaks.GTConfig;
import net.solvitro.gribtweaks.block.GTElectricBlocks;
import net.solvitro.gribtweaks.block.entity.inventory.GTMolecularUpgradeInventory;
import net.solvitro.gribtweaks.item.GTItems;
import net.solvitro.gribtweaks.item.GTMolecularUpgradeItem;
import net.solvitro.gribtweaks.recipe.GTModRecipes;
import net.solvitro.gribtweaks.recipe.MolecularTransformerRecipe;
import net.solvitro.gribtweaks.screen.machines.MolecularTransformerMenu;

import org.jetbrains.annotations.NotNull;

public class MolecularTransformerBlockEntity extends ElectricBlockEntity {
    /**
     * Three upgrade slots with the configured per-slot limit, saved under "MUpgrades" and dropped
     * when the block breaks.
     */
    public final GTMolecularUpgradeInventory gtMolecularUpgradeInventory = new GTMolecularUpgradeInventory(this,3, FTBICConfig.MACHINES.UPGRADE_LIMIT_PER_SLOT.get());

    public MolecularTransformerBlockEntity(BlockPos pos, BlockState blockState) {
        super(GTElectricBlocks.MOLECULAR_TRANSFORMER, pos, blockState);
    }

    // 10 is the NBT type id of compound tags
    @Override
    public void writeData(CompoundTag nbt) {
        super.writeData(nbt);
        nbt.m_128365_("MUpgrades", gtMolecularUpgradeInventory.serializeNBT().m_128437_("Items", 10));
    }

    @Override
    public void readData(CompoundTag nbt) {
        super.readData(nbt);
        CompoundTag upgradesTag = new CompoundTag();
        upgradesTag.m_128365_("Items", nbt.m_128437_("MUpgrades", 10));
        gtMolecularUpgradeInventory.deserializeNBT(upgradesTag);
    }

    @Override
    public void onBroken(Level world, BlockPos pos) {
        super.onBroken(world, pos);
        for (int i = 0; i < gtMolecularUpgradeInventory.getSlots(); i++) {
            Block.m_49840_(world, pos, gtMolecularUpgradeInventory.getStackInSlot(i));
        }
    }

    /**
     * Valid only while a recipe matches; for example, cost 2000 with a factor of 0.5 and 3 energy
     * upgrades gives 250.
     */
    private double getEnergyCost() {
        var recipe = findMatchingRecipe();
        int mtEnergyUpgrades = gtMolecularUpgradeInventory.countUpgrades(GTItems.MOLECULAR_ENERGY_UPGRADE.get());
        return recipe.getEnergyCost() * Math.pow(GTConfig.MACHINES.MOLECULAR_ENERGY.get(), mtEnergyUpgrades);
    }

    @Override
    public void tick() {
        super.tick();

        var recipe = findMatchingRecipe();

        if (recipe != null) {
            // Capacity follows the current recipe each tick, so switching the input to another
            // recipe changes the target while energy already stored still counts toward it.
            active = true;
            energyCapacity = getEnergyCost();
            if (energy >= getEnergyCost()) {
                processRecipe(recipe);
            }
        } else {
            // Clearing capacity as well makes insertEnergy refuse input while idle.
            active = false;
            energy = 0;
            energyCapacity = 0;
        }
    }

    private void processRecipe(MolecularTransformerRecipe recipe) {
        SimpleContainer container = new SimpleContainer(inputItems[0]);

        int mtBonusUpgrades = gtMolecularUpgradeInventory.countUpgrades(GTItems.MOLECULAR_OUTPUT_BONUS_UPGRADE.get());

        // The result is written only if slot 0 is empty or holds the same item with room for the
        // whole result. Otherwise the run stops before energy or input are touched: 60 held plus a
        // result of 8 exceeds a maximum of 64, so it waits.
        if (outputItems[0].m_41619_()) {
            outputItems[0] = recipe.m_5874_(container);
        } else if (recipe.m_8043_().m_41720_() != outputItems[0].m_41720_()) {
            return;
        } else if (outputItems[0].m_41613_() + recipe.m_8043_().m_41613_() > outputItems[0].m_41741_()) {
            return;
        } else {
            outputItems[0].m_41769_(recipe.m_8043_().m_41613_());
        }

        // One bonus upgrade gives a 95% chance, and two or more make it certain. The bonus is
        // skipped if it would bring the stack to its maximum or beyond.
        if (mtBonusUpgrades != 0 && Math.random() < 0.95 * mtBonusUpgrades) {
            if (outputItems[0].m_41613_() + GTConfig.MACHINES.MOLECULAR_OUTPUT_BONUS.get() < outputItems[0].m_41741_()) {
                outputItems[0].m_41769_(GTConfig.MACHINES.MOLECULAR_OUTPUT_BONUS.get());
            }
        }

        // Energy is subtracted before the input shrinks, so the lookup inside getEnergyCost still
        // sees the input that matched.
        energy -= getEnergyCost();

        // Each completed run uses exactly one input item.
        inputItems[0].m_41774_(1);

        m_6596_();
    }

    /**
     * Returns the first recipe that accepts slot 0's item, or null; it runs several times per tick
     * through tick and getEnergyCost.
     */
    public MolecularTransformerRecipe findMatchingRecipe() {
        RecipeManager recipeManager = f_58857_.m_7465_();
        Collection<MolecularTransformerRecipe> recipes = recipeManager.m_44013_(GTModRecipes.MOLECULAR_TRANSFORMER_TYPE.get());
        for (MolecularTransformerRecipe recipe : recipes) {
            SimpleContainer container = new SimpleContainer(inputItems[0]);
            if (recipe.m_5818_(container, f_58857_)) {
                return recipe;
            }
        }
        return null;
    }

    @Override
    public boolean isItemValid(int slot, @NotNull ItemStack stack) {
        // Only slot 0 accepts items, and molecular upgrade items are refused there.
        return slot == 0 && !(stack.m_41720_() instanceof GTMolecularUpgradeItem);
    }

    @Override
    public double insertEnergy(double energyLeft, boolean simulate) {
        // A full buffer reports 0 taken, and with capacity 0 while idle, all input is refused.
        if (energy >= energyCapacity) {
            return 0;
        }
        // Only the room left below capacity is taken.
        energyLeft = Math.min(energyLeft, energyCapacity - energy);
        // With capacity 500 and energy 450, an offer of 200 becomes 50; a simulated call reports
        // 50 without storing it.
        if (!simulate) {
            energy += energyLeft;
        }
        return energyLeft;
    }

    @Override
    public InteractionResult rightClick(Player player, InteractionHand hand, BlockHitResult hit) {
        if (!f_58857_.m_5776_()) {
            openMenu((ServerPlayer) player, (id, inventory) -> new MolecularTransformerMenu(id, inventory, this));
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void addSyncData(SyncedData data) {
        // Adds no fields beyond the base class's synced data.
        super.addSyncData(data);
    }
}
