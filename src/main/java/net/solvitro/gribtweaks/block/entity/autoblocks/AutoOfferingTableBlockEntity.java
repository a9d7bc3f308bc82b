/*
 * Runs offering recipes as a powered machine. Each tick it looks up the recipe whose input accepts
 * input slot 0. If one matches and the spirit slot holds something, it sets the energy capacity to
 * that recipe's cost. Once stored energy reaches the cost, it puts the result into output slot 0
 * and uses one input and, without the infinity upgrade, one spirit item. When no recipe can run,
 * energy and capacity are both reset to zero. The spirit and upgrade inventories are saved under
 * their own NBT keys and dropped when the block breaks.
 */
package net.solvitro.gribtweaks.block.entity.autoblocks;

import de.ellpeck.naturesaura.items.ModItems;
import de.ellpeck.naturesaura.recipes.ModRecipes;
import de.ellpeck.naturesaura.recipes.OfferingRecipe;

import dev.ftb.mods.ftbic.block.entity.ElectricBlockEntity;
import dev.ftb.mods.ftbic.screen.sync.SyncedData;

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
import net.solvitro.gribtweaks.block.entity.inventory.GTOfferingTableSpiritInventory;
import net.solvitro.gribtweaks.block.entity.inventory.GTOfferingTableUpgradeInventory;
import net.solvitro.gribtweaks.item.GTItems;
import net.solvitro.gribtweaks.item.GTMolecularUpgradeItem;
import net.solvitro.gribtweaks.screen.autoblocks.AutoOfferingTableMenu;

import org.jetbrains.annotations.NotNull;

public class AutoOfferingTableBlockEntity extends ElectricBlockEntity {
    /**
     * Slot 0 must be non-empty for tick to run a recipe, and processRecipe takes one item from it
     * per craft unless the infinity upgrade is present.
     */
    public final GTOfferingTableSpiritInventory autoOfferingTableSpiritInventory = new GTOfferingTableSpiritInventory(this, 1, 64);
    /**
     * processRecipe counts the infinity spirit upgrade here to decide whether spirit is consumed.
     */
    public final GTOfferingTableUpgradeInventory autoOfferingTableUpgradeInventory = new GTOfferingTableUpgradeInventory(this, 1, 1);
    public AutoOfferingTableBlockEntity(BlockPos pos, BlockState state) {
        super(GTElectricBlocks.AUTO_OFFERING_TABLE, pos, state);
    }

    @Override
    public void writeData(CompoundTag nbt) {
        super.writeData(nbt);

        // Only the "Items" list of each serialized inventory is kept, as a compound list (NBT type
        // 10) under its own key.
        nbt.m_128365_("OTSpirit", this.autoOfferingTableSpiritInventory.serializeNBT().m_128437_("Items", 10));
        nbt.m_128365_("OTUpgrades", this.autoOfferingTableUpgradeInventory.serializeNBT().m_128437_("Items", 10));
    }

    @Override
    public void readData(CompoundTag nbt) {
        super.readData(nbt);

        // The stored list is wrapped back under "Items" because deserializeNBT expects the same
        // shape that serializeNBT produced.
        CompoundTag spiritTag = new CompoundTag();
        spiritTag.m_128365_("Items", nbt.m_128437_("OTSpirit", 10));
        this.autoOfferingTableSpiritInventory.deserializeNBT(spiritTag);

        CompoundTag upgradesTag = new CompoundTag();
        upgradesTag.m_128365_("Items", nbt.m_128437_("OTUpgrades", 10));
        this.autoOfferingTableUpgradeInventory.deserializeNBT(upgradesTag);
    }

    @Override
    public void onBroken(Level level, BlockPos pos) {
        super.onBroken(level, pos);

        // After the parent's drops, every stack of both extra inventories is spawned at the block
        // position.
        for (int i = 0; i < this.autoOfferingTableSpiritInventory.getSlots(); i++) {
            Block.m_49840_(level, pos, this.autoOfferingTableSpiritInventory.getStackInSlot(i));
        }

        for (int i = 0; i < this.autoOfferingTableUpgradeInventory.getSlots(); i++) {
            Block.m_49840_(level, pos, this.autoOfferingTableUpgradeInventory.getStackInSlot(i));
        }
    }

    /**
     * Called only while input slot 0 matches a recipe: from tick after the null check, and from
     * processRecipe. The cost depends on the first item listed by the recipe's input ingredient,
     * which gives 150000 for infused iron and 2000000 for anything else.
     */
    private double getEnergyCost(){
        OfferingRecipe recipe = findMatchingRecipe(this.inputItems[0]);
        return recipe.input.m_43908_()[0].m_41720_() == ModItems.INFUSED_IRON ? 150000 : 2000000;
    }
    @Override
    public void tick() {
        super.tick();
        OfferingRecipe recipe = findMatchingRecipe(this.inputItems[0]);
        // Both a matching recipe and a non-empty spirit slot are needed; otherwise the machine
        // goes idle.
        if (recipe != null && !autoOfferingTableSpiritInventory.getStackInSlot(0).m_41619_()) {
            this.active = true;
            // Capacity is exactly one craft's cost, so insertEnergy stops filling there. For
            // example, with an infused iron recipe the capacity is 150000, the craft runs at
            // 150000 stored, and the deduction brings energy back to 0.
            energyCapacity = getEnergyCost();
            if (energy >= getEnergyCost()) {
                processRecipe(recipe);
            }
        }else{
            // Going idle discards any stored energy. With capacity at 0, insertEnergy accepts
            // nothing until a recipe is ready again.
            this.active = false;
            this.energy = 0;
            this.energyCapacity = 0;
        }
    }
    /**
     * The result goes into the output slot only when that slot is empty, or holds the same item
     * and has room for the whole result. Otherwise the method returns before any energy or input is
     * used.
     */
    private void processRecipe(OfferingRecipe recipe) {
        if (outputItems[0].m_41619_()) {
            // A copy is stored so that later growth of the output stack does not change the
            // recipe's own result stack.
            outputItems[0] = recipe.m_8043_().m_41777_();
        } else {
            // Only the item type is compared, not the stack's data.
            if (recipe.m_8043_().m_41720_()==outputItems[0].m_41720_()){
                // For example, 60 in the output of an item that stacks to 64 plus a result of 5
                // gives 65 > 64, so nothing is crafted this tick.
                if(outputItems[0].m_41613_()+recipe.m_8043_().m_41613_()>outputItems[0].m_41741_()) return;
                outputItems[0].m_41769_(recipe.m_8043_().m_41613_());
            }else return;
        }
        // Energy and input are only consumed after the result has been placed.
        this.energy -= getEnergyCost();
        this.inputItems[0].m_41774_(1);
        if (autoOfferingTableUpgradeInventory.countUpgrades(GTItems.OFFERING_TABLE_INFINITY_SPIRIT_UPGRADE.get())==0) this.autoOfferingTableSpiritInventory.getStackInSlot(0).m_41774_(1);

        // Marks the block entity changed so the new inventory state is saved.
        this.m_6596_();
    }
    /**
     * Scans all offering recipes in the level's recipe manager and returns the first whose input
     * ingredient accepts the stack, or null. A single tick can trigger up to four such scans
     * through tick, getEnergyCost and processRecipe.
     */
    private OfferingRecipe findMatchingRecipe(ItemStack inputItem) {
        for (OfferingRecipe recipe : f_58857_.m_7465_().m_44013_(ModRecipes.OFFERING_TYPE)) {
            if (recipe.input.test(inputItem)) {
                return recipe;
            }
        }
        return null;
    }
    public boolean isItemValid(int slot, @NotNull ItemStack stack) {
        // Slot 0 accepts only stacks that the spirit inventory would reject and that are not
        // molecular upgrade items.
        return slot == 0&&!autoOfferingTableSpiritInventory.isItemValid(0,stack) && !(stack.m_41720_() instanceof GTMolecularUpgradeItem);
    }
    public double insertEnergy(double maxInsert, boolean simulate) {
        // Once energy reaches capacity, nothing is accepted. Below that, the offer is taken up to
        // the room left.
        if(this.energy>=this.energyCapacity) return 0;
        // For example, with capacity 150000, energy 100000 and an offer of 80000, 50000 is taken
        // and returned.
        maxInsert = Math.min(maxInsert, this.energyCapacity - this.energy);
        if (!simulate) {
            this.energy += maxInsert;
        }
        return maxInsert;
    }

    public InteractionResult rightClick(Player player, InteractionHand hand, BlockHitResult hit) {
        // The menu is opened only on the server side; the client just reports SUCCESS.
        if (!this.f_58857_.m_5776_()) {
            this.openMenu((ServerPlayer)player, (id, inventory) -> new AutoOfferingTableMenu(id, inventory, this));
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void addSyncData(SyncedData data) {
        super.addSyncData(data);
    }
}
