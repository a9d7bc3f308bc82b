/*
 * Tests the molecular transformer against one recipe, registered once before all tests, that turns
 * an upgrade template into two advanced templates for 1000 energy. Each test places its own
 * machine at its own x position, fills the input, then alternates energy insertion with single
 * ticks and checks output, input, stored energy and capacity. The first test also takes the
 * machine through save, reload, its screen's gauge and block destruction. The other two check the
 * energy upgrade discount and the cases where the output cannot take the result.
 */
package net.solvitro.gribtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.StandInLoader;
import net.solvitro.gribtweaks.block.GTElectricBlocks;
import net.solvitro.gribtweaks.block.entity.machines.MolecularTransformerBlockEntity;
import net.solvitro.gribtweaks.item.GTItems;
import net.solvitro.gribtweaks.screen.machines.MolecularTransformerScreen;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MolecularTransformerTest {
    /**
     * The energy of 1000 is the capacity the tests expect once a matching input is present, and
     * the count of 2 is the base output of one run.
     */
    static final String RECIPE = """
            {"type": "gribtweaks:molecular_transformer", "ingredient": {"item": "ftbic:upgrade_template"},
             "output": {"item": "ftbic:advanced_upgrade_template", "count": 2}, "energy": 1000}""";

    /**
     * Kept static so the first test can reach the server level for destroyBlock and its drops.
     */
    static StandInLoader loader;

    @BeforeAll
    static void load() throws Exception {
        loader = ModTestSupport.load();
        ModTestSupport.recipes("gribtweaks:template_to_advanced", RECIPE);
    }

    /**
     * Distinct x values keep the machines of different tests apart. A templates value of 0 gives
     * an empty stack, so the input is left for the caller to fill.
     */
    private static MolecularTransformerBlockEntity place(int x, int templates) {
        MolecularTransformerBlockEntity mt = ModTestSupport.place(GTElectricBlocks.MOLECULAR_TRANSFORMER, new BlockPos(x, 0, 0), Direction.NORTH);
        mt.insertItem(0, new ItemStack(GTItems.UPGRADE_TEMPLATE.item.get(), templates), false);
        return mt;
    }

    @Test
    void chargedToTheCostItTransformsKeepsItsUpgradesAndShowsItsGauge() {
        MolecularTransformerBlockEntity mt = place(0, 0);
        BlockPos pos = mt.f_58858_;
        ItemStack bonus = new ItemStack(GTItems.MOLECULAR_OUTPUT_BONUS_UPGRADE.get());
        // upgrades stay out of the input
        assertEquals(1, mt.insertItem(0, bonus, false).m_41613_());
        mt.gtMolecularUpgradeInventory.insertItem(0, bonus, false);
        mt.gtMolecularUpgradeInventory.insertItem(1, bonus, false);
        mt.insertItem(0, new ItemStack(GTItems.UPGRADE_TEMPLATE.item.get(), 2), false);

        ModTestSupport.tick(1);
        assertEquals(1000, mt.energyCapacity);
        // Only 600 of the 1000 cost is stored, so the tick after it produces nothing.
        assertEquals(600, mt.insertEnergy(600, false));
        ModTestSupport.tick(1);
        assertTrue(mt.outputItems[0].m_41619_());
        // 400 more brings the stored 600 up to the full 1000, so a further 600 is refused
        // entirely.
        assertEquals(400, mt.insertEnergy(400, false));
        assertEquals(0, mt.insertEnergy(600, false));
        ModTestSupport.tick(1);
        // 2, and a bonus of 1 that two bonus upgrades make certain
        assertEquals("3 ftbic:advanced_upgrade_template", mt.outputItems[0].toString());
        // One of the two templates is used by the run, which leaves one.
        assertEquals(1, mt.inputItems[0].m_41613_());
        assertEquals(0, mt.energy);
        // without input no recipe matches: stored energy and capacity drop to zero
        mt.insertEnergy(500, false);
        mt.extractItem(0, 1, false);
        ModTestSupport.tick(1);
        assertEquals(0, mt.energy);
        assertEquals(0, mt.energyCapacity);

        assertTrue(mt.save().contains("MUpgrades"));
        // Upgrades are written under MUpgrades, and after reload both bonus upgrades are counted
        // again.
        mt = ModTestSupport.reload(mt);
        assertEquals(2, mt.gtMolecularUpgradeInventory.countUpgrades(GTItems.MOLECULAR_OUTPUT_BONUS_UPGRADE.get()));

        MolecularTransformerScreen screen = (MolecularTransformerScreen) ModTestSupport.rightClick(pos);
        // half full, as the server's synced data tells the screen
        mt.energy = 500;
        mt.energyCapacity = 1000;
        // Both gauge blits start at the screen's left plus 93. The test pins their y offsets of 0
        // and 7 and their texture regions for 500 of 1000.
        String gauge = "blit gribtweaks:textures/gui/molecular_transformer.png " + (screen.getGuiLeft() + 93) + " ";
        int y = screen.getGuiTop() + 34;
        assertTrue(ModTestSupport.render(screen, 0, 0).containsAll(List.of(gauge + (y + 7) + " 20 174 14 7", gauge + y + " 35 167 14 7")));

        // The input was emptied earlier, so the drops are the output stack and then each bonus
        // upgrade as its own stack.
        loader.serverLevel.destroyBlock(pos);
        assertEquals("[3 ftbic:advanced_upgrade_template, 1 ftbic:molecular_output_bonus_upgrade, 1 ftbic:molecular_output_bonus_upgrade]",
                loader.serverLevel.drops.toString());
    }

    @Test
    void eachEnergyUpgradeDiscountsTheCost() {
        MolecularTransformerBlockEntity mt = place(2, 1);
        mt.gtMolecularUpgradeInventory.insertItem(0, new ItemStack(GTItems.MOLECULAR_ENERGY_UPGRADE.get(), 2), false);
        ModTestSupport.tick(1);
        // Each of the two energy upgrades multiplies the 1000 cost by 0.92: 1000 × 0.92 × 0.92 =
        // 846.4. A tolerance covers the floating-point product.
        assertEquals(1000 * 0.92 * 0.92, mt.energyCapacity, 1e-9);
        mt.insertEnergy(mt.energyCapacity, false);
        ModTestSupport.tick(1);
        assertEquals("2 ftbic:advanced_upgrade_template", mt.outputItems[0].toString());
        // The discounted cost is not a whole number, so zero is checked with a tolerance.
        assertEquals(0, mt.energy, 1e-9);
    }

    @Test
    void aFullOrDifferentOutputStopsItWithoutSpending() {
        MolecularTransformerBlockEntity mt = place(4, 3);
        // 62 plus the result's 2 gives exactly 64, so the first run still fits.
        mt.outputItems[0] = new ItemStack(GTItems.ADVANCED_UPGRADE_TEMPLATE.item.get(), 62);
        ModTestSupport.tick(1);
        mt.insertEnergy(1000, false);
        ModTestSupport.tick(1);
        assertEquals(64, mt.outputItems[0].m_41613_());

        // With 64 already in the output, this second charge is not spent.
        mt.insertEnergy(1000, false);
        ModTestSupport.tick(1);
        assertEquals(64, mt.outputItems[0].m_41613_());
        // no room for both items of the result
        mt.outputItems[0].m_41764_(63);
        ModTestSupport.tick(1);
        assertEquals(63, mt.outputItems[0].m_41613_());
        // A different item in the output also blocks the run.
        mt.outputItems[0] = new ItemStack(GTItems.UPGRADE_TEMPLATE.item.get());
        ModTestSupport.tick(1);
        assertEquals("1 ftbic:upgrade_template", mt.outputItems[0].toString());
        // Only the first run used a template (3 − 1 = 2), and the second 1000 charge is still
        // stored.
        assertEquals(2, mt.inputItems[0].m_41613_());
        assertEquals(1000, mt.energy);
    }
}
