/*
 * Runs an electric machine that turns stored energy into ore items. It uses the ore in input slot
 * 0 as the template, or a random ore-tagged block when that slot is empty. Each tick decides
 * whether the machine is active and sets its capacity to the current cost of one operation. Once
 * stored energy reaches that cost, processRecipe makes one ore, merges it into the output slots
 * and pays the cost. Fortune and stack-bonus upgrades in a separate inventory raise the cost and
 * enlarge the output, and that inventory is saved with the entity and dropped when the block
 * breaks.
 */
package net.solvitro.gribtweaks.block.entity.machines;

import dev.ftb.mods.ftbic.block.entity.ElectricBlockEntity;
import dev.ftb.mods.ftbic.screen.sync.SyncedData;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.Tags;
import net.minecraftforge.registries.ForgeRegistries;
import net.solvitro.gribtweaks.GTConfig;
import net.solvitro.gribtweaks.block.GTElectricBlocks;
import net.solvitro.gribtweaks.block.entity.inventory.OreGeneratorUpgradeInventory;
import net.solvitro.gribtweaks.item.GTItems;
import net.solvitro.gribtweaks.item.GTMolecularUpgradeItem;
import net.solvitro.gribtweaks.screen.machines.OreGeneratorMenu;

import org.jetbrains.annotations.NotNull;

public class OreGeneratorBlockEntity extends ElectricBlockEntity {

    public final OreGeneratorUpgradeInventory oreGenUpgradeInventory;

    public OreGeneratorBlockEntity(BlockPos pos, BlockState blockState) {
        super(GTElectricBlocks.ORE_GENERATOR, pos, blockState);

        this.oreGenUpgradeInventory = new OreGeneratorUpgradeInventory(this, 3, 6);
    }

    @Override
    public void writeData(CompoundTag nbt) {
        super.writeData(nbt);

        nbt.m_128365_("MUpgrades", this.oreGenUpgradeInventory.serializeNBT().m_128437_("Items", 10));
    }

    @Override
    public void readData(CompoundTag nbt) {
        super.readData(nbt);

        // Only the upgrade list of compound tags (NBT type 10) was saved under MUpgrades, so it is
        // rewrapped under "Items" to give deserializeNBT the same shape that serializeNBT
        // produced.
        CompoundTag mUpgradeItemsTag = new CompoundTag();
        mUpgradeItemsTag.m_128365_("Items", nbt.m_128437_("MUpgrades", 10));

        this.oreGenUpgradeInventory.deserializeNBT(mUpgradeItemsTag);
    }

    @Override
    public void onBroken(Level level, BlockPos pos) {
        super.onBroken(level, pos);

        // Every upgrade slot is dropped at the block position, so upgrades are not lost along with
        // the block.
        for (int i = 0; i < this.oreGenUpgradeInventory.getSlots(); i++) {
            ItemStack stack = this.oreGenUpgradeInventory.getStackInSlot(i);
            Block.m_49840_(level, pos, stack);
        }
    }

    /**
     * Cost per ore is 1,000,000 plus 350,000 per fortune upgrade and 7,000,000 per stack upgrade;
     * two fortune upgrades and one stack upgrade give 1,000,000 + 700,000 + 7,000,000 = 8,700,000.
     */
    private double getEnergyCost() {
        int oreGenFortuneUpgrades = this.oreGenUpgradeInventory.countUpgrades(GTItems.ORES_FORTUNE_UPGRADE.get());
        int oreGenStackUpgrades = this.oreGenUpgradeInventory.countUpgrades(GTItems.ORES_STACK_BONUS_UPGRADE.get());
        return 1_000_000 + oreGenFortuneUpgrades * 350_000 + oreGenStackUpgrades * 7_000_000;
    }

    @Override
    public void tick() {
        super.tick();
        // A non-ore item in the input shuts the machine down, wiping stored energy and zeroing
        // capacity so that insertEnergy accepts nothing; an empty slot or any ore keeps it
        // running.
        if (!inputItems[0].m_41619_() && !inputItems[0].m_204131_().anyMatch(tag -> tag == Tags.Items.ORES)) {
            active = false;
            energy = 0.0;
            energyCapacity = 0.0;
        } else {
            active = true;
            energyCapacity = getEnergyCost();
            if (energy >= getEnergyCost()) {
                processRecipe();
            }
        }
    }

    /**
     * Makes one ore and places it. It returns early without charging energy when no output slot
     * can take the ore, so the full buffer simply retries on the next tick.
     */
    private void processRecipe() {
        ItemStack producedOre;
        // An empty input picks a random block from the ore block tag; if that tag has no element,
        // the produced stack falls back to f_41583_.
        if (inputItems[0].m_41619_()) { // Filter empty slot
            // Chaotic mode
            producedOre = ForgeRegistries.BLOCKS.tags().getTag(Tags.Blocks.ORES).getRandomElement(RandomSource.m_216327_())
                    .map(block -> new ItemStack(block.m_5456_()))
                    .orElse(ItemStack.f_41583_);
        } else {
            producedOre = inputItems[0].m_41777_();
            producedOre.m_41764_(1);
        }

        // Merging logic
        int existingSlot = -1;
        for (int i = 0; i < outputItems.length; i++) {
            if (outputItems[i].m_150930_(producedOre.m_41720_()) && outputItems[i].m_41613_() < outputItems[i].m_41741_()) {
                existingSlot = i;
                break;
            }
        }

        int oreGenFortuneUpgrades = this.oreGenUpgradeInventory.countUpgrades(GTItems.ORES_FORTUNE_UPGRADE.get());
        int oreGenStackUpgrades = this.oreGenUpgradeInventory.countUpgrades(GTItems.ORES_STACK_BONUS_UPGRADE.get());

        // With no merge target, the copy goes into the first empty slot; when every slot is
        // occupied and none can merge, nothing is produced.
        if (existingSlot == -1) {
            boolean isFull = true;
            for (int i = 0; i < outputItems.length; i++) {
                if (outputItems[i].m_41619_()) {
                    outputItems[i] = producedOre.m_41777_();
                    // Any number of stack upgrades makes a fresh slot start with the configured
                    // output stack (64 by default) instead of one.
                    if (oreGenStackUpgrades != 0) {
                        outputItems[i].m_41764_(GTConfig.MACHINES.ORES_STACK_BONUS.get());
                    }
                    // The chance is 0.15 per fortune upgrade, so one upgrade gives 15%, four give
                    // 60%, and seven or more (1.05) always succeed.
                    if (oreGenFortuneUpgrades != 0 && Math.random() < (0.15 * oreGenFortuneUpgrades)) {
                        // The bonus is added only if the stack stays below its max size.
                        int bonus = (int) (Math.random() * 4) + 1;
                        // The bonus is 1 to 4; a count of 62 with a bonus of 2 reaches 64, which
                        // is not below a max of 64, so that bonus is skipped.
                        if ((outputItems[i].m_41613_() + bonus) < outputItems[i].m_41741_()) {
                            outputItems[i].m_41769_(bonus);
                        }
                    }
                    isFull = false;
                    break;
                }
            }
            if (isFull) {
                return;
            }
        } else {
            // A merge adds exactly one item, and the chosen slot was below its max, so it cannot
            // overflow; stack upgrades never enlarge a merge.
            outputItems[existingSlot].m_41769_(1);
            if (oreGenFortuneUpgrades != 0 && Math.random() < (0.15 * oreGenFortuneUpgrades)) {
                int bonus = (int) (Math.random() * 4) + 1;
                if ((outputItems[existingSlot].m_41613_() + bonus) < outputItems[existingSlot].m_41741_()) {
                    outputItems[existingSlot].m_41769_(bonus);
                }
            }
        }

        energy -= getEnergyCost();
        this.m_6596_();
    }

    /**
     * Only input slot 0 accepts items, and never a GTMolecularUpgradeItem; every other slot index
     * is rejected.
     */
    public boolean isItemValid(int slot, @NotNull ItemStack stack) {
        return slot == 0 && !(stack.m_41720_() instanceof GTMolecularUpgradeItem);
    }

    public double insertEnergy(double amount, boolean simulate) {
        // Offered energy is accepted up to the room left below capacity.
        if (this.energy >= this.energyCapacity) {
            return 0.0;
        } else {
            // With capacity 1,000,000, 900,000 stored and 250,000 offered, 100,000 is accepted;
            // simulate reports that amount without storing it.
            amount = Math.min(amount, this.energyCapacity - this.energy);
            if (!simulate) {
                this.energy += amount;
            }

            return amount;
        }
    }

    /**
     * SUCCESS is returned on every call, while the menu opens only when m_5776_ is false, which is
     * the branch that casts the player to ServerPlayer.
     */
    public InteractionResult rightClick(Player player, InteractionHand hand, BlockHitResult hit) {
        if (!this.f_58857_.m_5776_()) {
            this.openMenu((ServerPlayer) player, (id, inventory) -> new OreGeneratorMenu(id, inventory, this));
        }

        return InteractionResult.SUCCESS;
    }

    @Override
    public void addSyncData(SyncedData data) {
        super.addSyncData(data);
    }
}
