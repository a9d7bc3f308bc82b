/*
 * Converts the item in input slot 0 by the first matching agro transformer recipe, but only while
 * the module inventory holds exactly the modules that recipe flags. Each tick finds the recipe and
 * checks the water, light and fertilizer modules against the recipe's three flags. It then sets
 * the energy buffer to the recipe cost scaled by energy upgrades; insertEnergy fills that buffer,
 * and processRecipe runs once it is full. With no recipe or a module mismatch, both the buffer and
 * stored energy drop to zero. Upgrade and module inventories are saved separately and dropped when
 * the block breaks.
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
import net.solvitro.gribtweaks.block.entity.inventory.AgroModulesInventory;
import net.solvitro.gribtweaks.block.entity.inventory.GTMolecularUpgradeInventory;
import net.solvitro.gribtweaks.item.AgroModuleItem;
import net.solvitro.gribtweaks.item.GTItems;
import net.solvitro.gribtweaks.item.GTMolecularUpgradeItem;
import net.solvitro.gribtweaks.recipe.AgroTransformerRecipe;
import net.solvitro.gribtweaks.recipe.GTModRecipes;
import net.solvitro.gribtweaks.screen.machines.AgroTransformerMenu;

import org.jetbrains.annotations.NotNull;

public class AgroTransformerBlockEntity extends ElectricBlockEntity {
    /**
     * Energy upgrades scale the cost in getEnergyCost; output bonus upgrades drive the extra
     * output in processRecipe.
     */
    public final GTMolecularUpgradeInventory gtMolecularUpgradeInventory;
    public final AgroModulesInventory modulesInventory;

    public AgroTransformerBlockEntity(BlockPos pos, BlockState blockState) {
        super(GTElectricBlocks.AGRO_TRANSFORMER, pos, blockState);
        this.gtMolecularUpgradeInventory = new GTMolecularUpgradeInventory(this,3, FTBICConfig.MACHINES.UPGRADE_LIMIT_PER_SLOT.get());
        // Module inventory of 3 slots with one item each; it is saved under "AgroModules" and
        // dropped in onBroken like the upgrades.
        this.modulesInventory = new AgroModulesInventory(this,3,1);
    }

    // 10 is the NBT type id of compound tags
    @Override
    public void writeData(CompoundTag nbt) {
        super.writeData(nbt);
        // Only the item lists are stored; readData rebuilds each one under "Items" before passing
        // it to its inventory.
        nbt.m_128365_("MUpgrades", gtMolecularUpgradeInventory.serializeNBT().m_128437_("Items", 10));
        nbt.m_128365_("AgroModules", modulesInventory.serializeNBT().m_128437_("Items", 10));
    }

    @Override
    public void readData(CompoundTag nbt) {
        super.readData(nbt);
        CompoundTag upgradesTag = new CompoundTag();
        upgradesTag.m_128365_("Items", nbt.m_128437_("MUpgrades", 10));
        gtMolecularUpgradeInventory.deserializeNBT(upgradesTag);
        CompoundTag modulesTag = new CompoundTag();
        modulesTag.m_128365_("Items", nbt.m_128437_("AgroModules", 10));
        modulesInventory.deserializeNBT(modulesTag);
    }

    @Override
    public void onBroken(Level world, BlockPos pos) {
        super.onBroken(world, pos);
        for (int i = 0; i < gtMolecularUpgradeInventory.getSlots(); i++) {
            Block.m_49840_(world, pos, gtMolecularUpgradeInventory.getStackInSlot(i));
        }
        for (int i = 0; i < modulesInventory.getSlots(); i++) {
            Block.m_49840_(world, pos, modulesInventory.getStackInSlot(i));
        }
    }

    /**
     * Needs a matching recipe, which tick checks first. The cost is the recipe cost times the
     * configured factor raised to the number of energy upgrades, so cost 1000, factor 0.8 and 2
     * upgrades give 640.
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
            boolean missingModule = false;
            boolean extraModule = false;
            // Only presence matters: several modules of one kind count the same as one.
            int waterModule = modulesInventory.countUpgrades(GTItems.WATER_MODULE.get());
            int lightModule = modulesInventory.countUpgrades(GTItems.LIGHT_MODULE.get());
            int fertilizerModule = modulesInventory.countUpgrades(GTItems.FERTILIZER_MODULE.get());
            // Each flag must match exactly: a set flag needs at least one such module, and a clear
            // flag needs none. With flags true, false, true, a water module plus a light module is
            // missing fertilizer and has an extra light, so the machine halts.
            if(recipe.modules.get(0) && waterModule == 0){
                missingModule = true;
            } else if (!recipe.modules.get(0) && waterModule > 0){
                extraModule = true;
            }
            if(recipe.modules.get(1) && lightModule == 0){
                missingModule = true;
            } else if (!recipe.modules.get(1) && lightModule > 0){
                extraModule = true;
            }
            if(recipe.modules.get(2) && fertilizerModule == 0){
                missingModule = true;
            } else if (!recipe.modules.get(2) && fertilizerModule > 0){
                extraModule = true;
            }
            // Any mismatch wipes stored energy, so changing modules mid-run loses the charge.
            if(missingModule || extraModule){
                active = false;
                energy = 0;
                energyCapacity = 0;
            } else {
                active = true;
                energyCapacity = getEnergyCost();
                // The cost is recomputed here, and processRecipe recomputes it again before
                // subtracting.
                if (energy >= getEnergyCost()) {
                    processRecipe(recipe);
                }
            }
        } else {
            active = false;
            energy = 0;
            energyCapacity = 0;
        }
        m_6596_();
    }

    /**
     * Runs one craft into output slot 0 once the buffer is full. It returns early, keeping energy
     * and input, when the output cannot take the result.
     */
    private void processRecipe(AgroTransformerRecipe recipe) {
        SimpleContainer container = new SimpleContainer(inputItems[0]);

        int mtBonusUpgrades = gtMolecularUpgradeInventory.countUpgrades(GTItems.MOLECULAR_OUTPUT_BONUS_UPGRADE.get());

        if (outputItems[0].m_41619_()) {
            // An empty output gets the full assembled result; a different item or a stack
            // without room for the result cancels the run without taking energy.
            outputItems[0] = recipe.m_5874_(container);
        } else if (recipe.m_8043_().m_41720_() != outputItems[0].m_41720_()) {
            return;
        } else if (outputItems[0].m_41613_() + recipe.m_8043_().m_41613_() > outputItems[0].m_41741_()) {
            return;
        } else {
            outputItems[0].m_41769_(recipe.m_8043_().m_41613_());
        }

        // The chance is 0.95 per bonus upgrade, so one upgrade succeeds 95% of the time and two or
        // more always do. The bonus is added only if the stack stays strictly below its maximum
        // afterwards.
        if (mtBonusUpgrades != 0 && Math.random() < 0.95 * mtBonusUpgrades) {
            if (outputItems[0].m_41613_() + GTConfig.MACHINES.MOLECULAR_OUTPUT_BONUS.get() < outputItems[0].m_41741_()) {
                outputItems[0].m_41769_(GTConfig.MACHINES.MOLECULAR_OUTPUT_BONUS.get());
            }
        }

        // Energy is taken before the input can shrink, so getEnergyCost still finds the recipe
        // that matched the unchanged input.
        energy -= getEnergyCost();

        // Input is used up only by chance: with rottingChance 0.25, about one item per four runs,
        // and otherwise the same item keeps producing.
        if(Math.random() < recipe.rottingChance){
            inputItems[0].m_41774_(1);
        }

        m_6596_();
    }

    /**
     * Returns the first recipe from the manager that accepts the current input, or null if none
     * does; it runs on every tick and in every cost lookup.
     */
    public AgroTransformerRecipe findMatchingRecipe() {
        RecipeManager recipeManager = f_58857_.m_7465_();
        Collection<AgroTransformerRecipe> recipes = recipeManager.m_44013_(GTModRecipes.AGRO_TRANSFORMER_TYPE.get());
        for (AgroTransformerRecipe recipe : recipes) {
            SimpleContainer container = new SimpleContainer(inputItems[0]);
            if (recipe.m_5818_(container, f_58857_)) {
                return recipe;
            }
        }
        return null;
    }

    @Override
    public boolean isItemValid(int slot, @NotNull ItemStack stack) {
        // Only slot 0 accepts items, and upgrade and module items are kept out of it.
        return slot == 0 && !(stack.m_41720_() instanceof GTMolecularUpgradeItem) && !(stack.m_41720_() instanceof AgroModuleItem);
    }

    @Override
    public double insertEnergy(double energyLeft, boolean simulate) {
        // Input is refused once the buffer is full, and takes only the room left below it;
        // capacity is 0 when idle, so an idle machine takes no energy.
        if (energy >= energyCapacity) {
            return 0;
        }
        // With capacity 1000 and energy 700, an offer of 500 is cut to 300, which is also what
        // gets reported as taken.
        energyLeft = Math.min(energyLeft, energyCapacity - energy);
        if (!simulate) {
            energy += energyLeft;
        }
        return energyLeft;
    }

    @Override
    public InteractionResult rightClick(Player player, InteractionHand hand, BlockHitResult hit) {
        if (!f_58857_.m_5776_()) {
            openMenu((ServerPlayer) player, (id, inventory) -> new AgroTransformerMenu(id, inventory, this));
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void addSyncData(SyncedData data) {
        // Adds no fields beyond the base class's synced data.
        super.addSyncData(data);
    }
}
