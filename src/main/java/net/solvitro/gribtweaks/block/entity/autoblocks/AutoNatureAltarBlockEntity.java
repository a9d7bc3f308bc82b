/*
 * Automates a nature altar recipe as an electric machine. Each tick, the level's altar recipes are
 * searched for one whose input matches input slot 0 and whose catalyst requirement matches the
 * separate catalyst inventory. A match sets energyCapacity to that recipe's aura, so the cost
 * varies per recipe. Once stored energy reaches it, the result merges into output slot 0, the aura
 * is deducted and one input item is consumed, while the catalyst stays. Without a match, stored
 * energy is discarded.
 */
package net.solvitro.gribtweaks.block.entity.autoblocks;

import de.ellpeck.naturesaura.blocks.ModBlocks;
import de.ellpeck.naturesaura.recipes.AltarRecipe;
import de.ellpeck.naturesaura.recipes.ModRecipes;

import dev.ftb.mods.ftbic.block.entity.ElectricBlockEntity;
import dev.ftb.mods.ftbic.screen.sync.SyncedData;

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
import net.solvitro.gribtweaks.block.entity.inventory.GTAltarCatalystInventory;
import net.solvitro.gribtweaks.screen.autoblocks.AutoNatureAltarMenu;

import org.jetbrains.annotations.NotNull;

public class AutoNatureAltarBlockEntity extends ElectricBlockEntity {
    public final GTAltarCatalystInventory autoAltarCatalystInventory = new GTAltarCatalystInventory(this, 1, 1);

    public AutoNatureAltarBlockEntity(BlockPos pos, BlockState blockState) {
        super(GTElectricBlocks.AUTO_NATURE_ALTAR, pos, blockState);
    }

    @Override
    public void writeData(@NotNull CompoundTag nbt) {
        super.writeData(nbt);

        // The catalyst inventory's "Items" list is stored under "AltarCatalyst", and readData
        // rebuilds the wrapper tag from that key.
        nbt.m_128365_("AltarCatalyst", this.autoAltarCatalystInventory.serializeNBT().m_128437_("Items", 10));
    }

    @Override
    public void readData(@NotNull CompoundTag nbt) {
        super.readData(nbt);

        CompoundTag catalystTag = new CompoundTag();
        catalystTag.m_128365_("Items", nbt.m_128437_("AltarCatalyst", 10));
        this.autoAltarCatalystInventory.deserializeNBT(catalystTag);
    }

    @Override
    public void onBroken(Level level, BlockPos pos) {
        super.onBroken(level, pos);

        for (int i = 0; i < this.autoAltarCatalystInventory.getSlots(); i++) {
            Block.m_49840_(level, pos, this.autoAltarCatalystInventory.getStackInSlot(i));
        }
    }

    /**
     * Repeats the full recipe search and dereferences the result, so it is only called right after
     * tick has found a match.
     */
    private double getEnergyCost(){
        AltarRecipe recipe = findMatchingRecipe(inputItems[0],autoAltarCatalystInventory.getStackInSlot(0));
        return recipe.aura;
    }

    @Override
    public void tick() {
        super.tick();
        // Example: a recipe with aura 5000 sets capacity to 5000; once energy reaches 5000,
        // crafting runs and energy drops back to 0.
        AltarRecipe recipe = findMatchingRecipe(inputItems[0],autoAltarCatalystInventory.getStackInSlot(0));
        if (recipe!= null){
            active = true;
            energyCapacity = getEnergyCost();
            if (energy >= getEnergyCost()){
                processRecipe(recipe);
            }
        } else {
            active = false;
            energy = 0;
            energyCapacity = 0;
        }
    }

    private void processRecipe(AltarRecipe recipe) {
        if (outputItems[0].m_41619_()){
            outputItems[0] = recipe.m_8043_().m_41777_();
        } else {
            if (recipe.m_8043_().m_41720_() != outputItems[0].m_41720_()){
                return;
            }
            // An output stack without room for the whole result blocks crafting.
            if (outputItems[0].m_41613_() + recipe.m_8043_().m_41613_() > outputItems[0].m_41741_()){
                return;
            }
            outputItems[0].m_41769_(recipe.m_8043_().m_41613_());
        }
        // Calls getEnergyCost, which searches again; the input is consumed only afterwards, so
        // that search still sees the same stacks.
        energy -= getEnergyCost();
        // Only the input is consumed; the catalyst is reused across crafts.
        inputItems[0].m_41774_(1);
        m_6596_();
    }

    // Recipes without a catalyst need a nature altar in the catalyst slot
    private AltarRecipe findMatchingRecipe(ItemStack input, ItemStack catalyst) {
        // Scans recipes of the altar type in recipe manager order and returns the first match.
        for (AltarRecipe r : this.f_58857_.m_7465_().m_44013_(ModRecipes.ALTAR_TYPE)) {
            if (r.input.test(input)) {
                // Identity comparison against the Ingredient constant, so only recipes holding
                // that very instance take this branch.
                if (r.catalyst == Ingredient.f_43901_) {
                    if (catalyst.m_41720_() == ModBlocks.NATURE_ALTAR.m_5456_())
                        return r;
                } else if (!catalyst.m_41619_() && r.catalyst.test(catalyst))
                    return r;
            }
        }
        return null;
    }

    public boolean isItemValid(int slot, @NotNull ItemStack stack) {
        // Refuses any stack the catalyst inventory would accept, so catalysts cannot land in the
        // input slot.
        return slot == 0 && !autoAltarCatalystInventory.isItemValid(0,stack);
    }

    public double insertEnergy(double maxInsert, boolean simulate) {
        // Takes the offer up to the room left below capacity.
        if (energy >= energyCapacity){
            return 0;
        }
        // Example: capacity 5000 with energy 4500 caps an offer of 2000 at 500.
        maxInsert = Math.min(maxInsert, energyCapacity - energy);
        if (!simulate){
            energy += maxInsert;
        }
        return maxInsert;
    }

    public InteractionResult rightClick(Player player, InteractionHand hand, BlockHitResult hitResult) {
        if(!f_58857_.m_5776_())
        {
            openMenu((ServerPlayer) player, (id, inventory) -> new AutoNatureAltarMenu(id, inventory, this));
        }

        // The menu opens only inside the branch above; SUCCESS is returned either way.
        return InteractionResult.SUCCESS;
    }

    @Override
    public void addSyncData(SyncedData data) {
        super.addSyncData(data);
    }
}
