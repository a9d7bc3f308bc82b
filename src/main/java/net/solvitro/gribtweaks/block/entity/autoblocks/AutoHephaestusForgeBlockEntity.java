/*
 * Automates a forge ritual as an electric machine. Each tick, checkRecipe scans the loaded rituals
 * for one whose forge item matches the single stack in forgeItemInventory and whose ingredients
 * exactly cover the filled input slots. While a ritual matches, energyCapacity is pinned to the
 * flat cost, so insertEnergy stops there. Once energy reaches the cost, processRecipe merges the
 * result into output slot 0, deducts the energy and consumes one of each input and one forge item.
 * With no match, stored energy is discarded.
 */
package net.solvitro.gribtweaks.block.entity.autoblocks;

import com.stal111.forbidden_arcanus.common.block.entity.forge.ritual.Ritual;
import com.stal111.forbidden_arcanus.common.loader.RitualLoader;

import dev.ftb.mods.ftbic.block.entity.ElectricBlockEntity;
import dev.ftb.mods.ftbic.screen.sync.SyncedData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.solvitro.gribtweaks.block.GTElectricBlocks;
import net.solvitro.gribtweaks.block.entity.inventory.GTHephaestusForgeItemInventory;
import net.solvitro.gribtweaks.screen.autoblocks.AutoHephaestusForgeMenu;

import org.jetbrains.annotations.NotNull;

public class AutoHephaestusForgeBlockEntity extends ElectricBlockEntity {

    /**
     * Kept apart from inputItems so the forge item is never counted as a ritual ingredient;
     * insertItem routes slot 0 insertions here when this inventory accepts them.
     */
    public final GTHephaestusForgeItemInventory forgeItemInventory = new GTHephaestusForgeItemInventory(this,1,1);

    public AutoHephaestusForgeBlockEntity(BlockPos pos, BlockState blockState){
        super(GTElectricBlocks.AUTO_HEPHAESTUS_FORGE, pos, blockState);
    }

    @Override
    public void writeData(@NotNull CompoundTag nbt) {
        super.writeData(nbt);

        // The inventory's "Items" list of compound tags is stored under "ForgeItem"; readData
        // rebuilds the wrapper tag, so the two keys must stay in step.
        nbt.m_128365_("ForgeItem", this.forgeItemInventory.serializeNBT().m_128437_("Items", 10));
    }

    @Override
    public void readData(@NotNull CompoundTag nbt) {
        super.readData(nbt);

        CompoundTag forgeItemTag = new CompoundTag();
        forgeItemTag.m_128365_("Items", nbt.m_128437_("ForgeItem", 10));
        this.forgeItemInventory.deserializeNBT(forgeItemTag);
    }

    @Override
    public void onBroken(Level level, BlockPos pos) {
        super.onBroken(level, pos);

        for (int i = 0; i < this.forgeItemInventory.getSlots(); i++) {
            // The forge item lives outside inputItems and outputItems, so it is dropped here
            // separately.
            Block.m_49840_(level, pos, this.forgeItemInventory.getStackInSlot(i));
        }
    }

    /**
     * Every ritual costs a flat 100000.
     */
    private double getEnergyCost(){
        return 100_000;
    }

    @Override
    public void tick() {
        super.tick();
        // The full ritual search runs every tick; List.of wraps the current input array, so stacks
        // are read live but the list itself cannot be modified.
        Ritual ritual = checkRecipe(List.of(inputItems));
        if (ritual!= null){
            active = true;
            // Reassigned every tick, so capacity follows whether a ritual is present.
            energyCapacity = getEnergyCost();
            if (energy >= getEnergyCost()){
                processRecipe(ritual);
            }
        } else {
            active = false;
            // Clearing both means energy stored for an abandoned ritual is lost, and no more is
            // accepted until a ritual matches again.
            energy = 0;
            energyCapacity = 0;
        }
    }

    private void processRecipe(Ritual ritual) {
        if (outputItems[0].m_41619_()){
            outputItems[0] = ritual.getResult().m_41777_();
        } else {
            // Only the item type is compared, not stack data.
            if (ritual.getResult().m_41720_() != outputItems[0].m_41720_()){
                return;
            }
            // An output stack without room for the whole result blocks crafting.
            if (outputItems[0].m_41613_() + ritual.getResult().m_41613_() > outputItems[0].m_41741_()){
                return;
            }
            outputItems[0].m_41769_(ritual.getResult().m_41613_());
        }
        // Energy is spent only after the output is placed; the early returns above leave energy
        // and inputs untouched, so a blocked output stalls without loss.
        energy -= getEnergyCost();
        // Each input slot loses one item; equalsIngredients matched every filled slot to one
        // ingredient, and empty slots stay empty.
        for (ItemStack inputItem : inputItems) {
            inputItem.m_41774_(1);
        }
        // The forge item is consumed once per craft, just like the inputs.
        forgeItemInventory.getStackInSlot(0).m_41774_(1);
        m_6596_();
    }

    public Ritual checkRecipe(List<ItemStack> items){
        List<Ritual> rituals = RitualLoader.getRituals();
        // Rituals are checked in loader order, and the first match wins.
        for (Ritual ritual : rituals){
            if (forgeItemInventory.getStackInSlot(0).m_41720_() != ritual.getHephaestusForgeItem().m_41720_()){
                continue;
            }
            List<Ingredient> ingredients = ritual.getInputs();
            // Cheap rejection before matching: fewer stacks than ingredients can never give each
            // ingredient its own stack.
            if (items.size() < ingredients.size()){
                continue;
            }
            if (equalsIngredients(items,ingredients)){
                return ritual;
            }
        }
        return null;
    }

    // Every ingredient must consume a distinct stack, and no filled stacks may be left over
    private boolean equalsIngredients(List<ItemStack> items, List<Ingredient> ingredients){
        // Copied because List.of is immutable, and removing through its iterator would throw.
        List<ItemStack> copyItems = new ArrayList<>(items);
        for (Ingredient ingredient: ingredients){
            boolean isFound = false;
            for (var it = copyItems.iterator(); it.hasNext();){
                var item = it.next();
                if (ingredient.test(item)){
                    it.remove();
                    isFound = true;
                    break;
                }
            }
            if (!isFound){
                return false;
            }
        }
        // Example: ingredients A and B with slots [A, B, empty] pass, while [A, B, C] fails
        // because C is left over.
        return copyItems.stream().allMatch(ItemStack::m_41619_);
    }

    public int getSlotLimit(int slot) {
        return 1;
    }

    public boolean isItemValid(int slot, @NotNull ItemStack stack) {
        // Any slot index below the input count is accepted, with no check on the item.
        return slot < inputItems.length;
    }

    @Override
    public @NotNull ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
        // Slot 0 is routed to the forge item inventory; what it refuses is handed back.
        if (slot == 0 && forgeItemInventory.isItemValid(slot, stack)) {
            var prev = forgeItemInventory.getStackInSlot(slot);
            ItemStack rest = forgeItemInventory.insertItem(slot, stack, simulate);
            if (!simulate) {
                // Only a real insertion notifies, and it passes the stack held before the insert.
                inventoryChanged(slot, prev);
            }
            return rest;
        }
        return super.insertItem(slot, stack, simulate);
    }

    /**
     * Accepts the offer up to the room left below capacity; at or above capacity nothing is
     * accepted.
     */
    public double insertEnergy(double maxInsert, boolean simulate) {
        if (energy >= energyCapacity){
            return 0;
        }
        // Example: capacity 100000 and energy 70000 turn an offer of 50000 into 30000, which is
        // returned as accepted even when simulating.
        maxInsert = Math.min(maxInsert, energyCapacity - energy);
        if (!simulate){
            energy += maxInsert;
        }
        return maxInsert;
    }

    public InteractionResult rightClick(Player player, InteractionHand hand, BlockHitResult hitResult) {
        if (!f_58857_.m_5776_()) {
            // Opens the menu bound to this block entity; SUCCESS is returned whether or not this
            // branch runs.
            openMenu((ServerPlayer) player, (id, inventory) -> new AutoHephaestusForgeMenu(id, inventory, this));
        }

        return InteractionResult.SUCCESS;
    }

    @Override
    public void addSyncData(SyncedData data) {
        super.addSyncData(data);
    }
}
