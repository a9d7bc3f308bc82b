/*
 * Loads the mod with the CONFIG text as its common config and checks that machines and settings
 * read the file. Covered are a changed value, clamping of out-of-range values, a default for an
 * omitted key, an effect on another mod's setting, and the ore generator's output stack.
 * load(CONFIG) writes the file only when no loader exists yet in the JVM, so the values apply only
 * if this test is the first to load the mod.
 */
package net.solvitro.gribtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import dev.ftb.mods.ftbic.FTBICConfig;
import dev.ftb.mods.ftbic.block.ElectricBlockInstance;
import dev.ftb.mods.ftbic.block.FTBICElectricBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.Tags;
import net.minecraftforge.registries.ForgeRegistries;
import net.solvitro.gribtweaks.block.GTElectricBlocks;
import net.solvitro.gribtweaks.block.entity.machines.OreGeneratorBlockEntity;
import net.solvitro.gribtweaks.block.entity.storage.base.GTBatteryBoxBlockEntity;
import net.solvitro.gribtweaks.item.GTItems;

import org.junit.jupiter.api.Test;

class ConfigTest {
    /**
     * The config text as it would appear in the file: a Machines section and an Energy section,
     * with lines starting with # as comments.
     */
    static final String CONFIG = """
            {
                Machines: {
                    # a factor of 2 instead of 69
                    "Upgrade battery box capacity": 2.0d
                    "Molecular Transformer energy discount": 5.0d
                    "Molecular Transformer output bonus": 0
                    "Ore Generator output stack": 16
                }
                Energy: {
                    "Kill IV transfer rate limit?": false
                }
            }
            """;

    @Test
    void theFileChangesWhatTheMachinesRead() throws Exception {
        ModTestSupport.load(CONFIG);

        assertEquals(2.0, GTConfig.MACHINES.UPG_BATTERY_BOX_ENERGY.get());
        GTBatteryBoxBlockEntity box = ModTestSupport.place(GTElectricBlocks.SV_BATTERY_BOX, new BlockPos(0, 0, 0), Direction.NORTH);
        box.gtBatteryBoxUpgradeInventory.insertItem(0, new ItemStack(GTItems.BATTERY_BOX_ENERGY_UPGRADE.get()), false);
        // With the factor at 2.0, one upgrade makes the SV box's capacity twice the configured SV
        // capacity.
        assertEquals(GTElectricBlocks.SV_BOX_CAPACITY.get() * 2, box.energyCapacity);

        // out of range: clamped to the range's ends
        assertEquals(1.0, GTConfig.MACHINES.MOLECULAR_ENERGY.get());
        assertEquals(1, GTConfig.MACHINES.MOLECULAR_OUTPUT_BONUS.get());
        // a value the file leaves out keeps its default
        assertEquals(1.2, GTConfig.MACHINES.SOLAR_PANEL_LV_CAPACITY_UPGRADE.get());
        // the flag is false in the file, so the IV limit stays
        assertEquals(8192.0, FTBICConfig.ENERGY.IV_TRANSFER_RATE.get());

        // a stack upgrade fills a fresh output slot with the file's output stack
        Item ore = new Item(new Item.Properties());
        // Adding the new item to the ores tag is what lets the ore generator accept it as input.
        ForgeRegistries.ITEMS.tags().getTag(Tags.Items.ORES).add(ore);
        OreGeneratorBlockEntity gen = ModTestSupport.place(GTElectricBlocks.ORE_GENERATOR, new BlockPos(1, 0, 0), Direction.NORTH);
        gen.insertItem(0, new ItemStack(ore), false);
        gen.oreGenUpgradeInventory.insertItem(0, new ItemStack(GTItems.ORES_STACK_BONUS_UPGRADE.get()), false);
        // A tick to start and 8,000,000 energy are enough for one run; with the stack upgrade the
        // first output slot then holds the file's stack size of 16.
        ModTestSupport.tick(1);
        gen.insertEnergy(8_000_000, false);
        ModTestSupport.tick(1);
        assertEquals(16, gen.outputItems[0].m_41613_());

        // Every machine of both mods must report canBurn as false.
        for (ElectricBlockInstance machine : GTElectricBlocks.ALL) {
            assertFalse(machine.canBurn);
        }
        for (ElectricBlockInstance machine : FTBICElectricBlocks.ALL) {
            assertFalse(machine.canBurn);
        }
    }
}
