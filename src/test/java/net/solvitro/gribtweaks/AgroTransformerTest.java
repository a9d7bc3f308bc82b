/*
 * Exercises the agro transformer in a loaded game: two recipes are registered once, then each test
 * places a machine at its own x, feeds it energy and ticks. The tests check that the water and
 * fertilizer modules gate the recipe needing them, that an energy upgrade lowers the capacity,
 * that the rotting chance decides whether the input is used up, and that modules and upgrades
 * survive a reload, show on the screen and drop with the block.
 */
package net.solvitro.gribtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.StandInLoader;
import net.solvitro.gribtweaks.block.GTElectricBlocks;
import net.solvitro.gribtweaks.block.entity.machines.AgroTransformerBlockEntity;
import net.solvitro.gribtweaks.item.GTItems;
import net.solvitro.gribtweaks.screen.machines.AgroTransformerMenu;
import net.solvitro.gribtweaks.screen.machines.AgroTransformerScreen;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AgroTransformerTest {
    // water and fertilizer, always rots; no modules, never rots
    static final String GROW = """
            {"type": "gribtweaks:agro_transformer", "ingredient": {"item": "ftbic:upgrade_template"},
             "output": {"item": "ftbic:advanced_upgrade_template"}, "energy": 500,
             "reqWater": true, "reqLight": false, "reqFertilizer": true, "rottingChance": 1.0}""";
    static final String KEEP = """
            {"type": "gribtweaks:agro_transformer", "ingredient": {"item": "ftbic:advanced_upgrade_template"},
             "output": {"item": "ftbic:upgrade_template", "count": 2}, "energy": 100,
             "reqWater": false, "reqLight": false, "reqFertilizer": false, "rottingChance": 0.0}""";

    /**
     * Shared by all tests; the first uses its server level to break the block and read the drops.
     */
    static StandInLoader loader;

    @BeforeAll
    static void load() throws Exception {
        loader = ModTestSupport.load();
        ModTestSupport.recipes("gribtweaks:grow", GROW, "gribtweaks:keep", KEEP);
    }

    /**
     * Puts the input in slot 0 and module i in module slot i, so the order of the modules fixes
     * their slots.
     */
    private static AgroTransformerBlockEntity place(int x, Item input, Item... modules) {
        AgroTransformerBlockEntity agro = ModTestSupport.place(GTElectricBlocks.AGRO_TRANSFORMER, new BlockPos(x, 0, 0), Direction.NORTH);
        agro.insertItem(0, new ItemStack(input), false);
        for (int i = 0; i < modules.length; i++) {
            agro.modulesInventory.insertItem(i, new ItemStack(modules[i]), false);
        }
        return agro;
    }

    @Test
    void withTheRecipesModulesItTransformsTheInputKeepsAndDropsTheModulesAndShowsThem() {
        AgroTransformerBlockEntity agro = place(0, GTItems.UPGRADE_TEMPLATE.item.get(), GTItems.WATER_MODULE.get(), GTItems.FERTILIZER_MODULE.get());
        // A simulated insert of a light module into the occupied input slot comes back whole, so
        // none was taken.
        assertEquals(1, agro.insertItem(0, new ItemStack(GTItems.LIGHT_MODULE.get()), true).m_41613_());
        agro.gtMolecularUpgradeInventory.insertItem(0, new ItemStack(GTItems.MOLECULAR_ENERGY_UPGRADE.get()), false);

        ModTestSupport.tick(1);
        // One molecular energy upgrade scales the recipe's 500 to a capacity of 460.
        assertEquals(500 * 0.92, agro.energyCapacity, 1e-9);
        // Filling to capacity lets the next tick finish the run and spend all 460.
        agro.insertEnergy(agro.energyCapacity, false);
        ModTestSupport.tick(1);
        assertEquals("1 ftbic:advanced_upgrade_template", agro.outputItems[0].toString());
        // a rotting chance of 1 always uses up the input
        assertTrue(agro.inputItems[0].m_41619_());
        assertEquals(0, agro.energy, 1e-9);

        BlockPos pos = agro.f_58858_;
        agro = ModTestSupport.reload(agro);
        // After the reload the upgrade still counts once and the modules keep their slots, the
        // third one empty.
        assertEquals(1, agro.gtMolecularUpgradeInventory.countUpgrades(GTItems.MOLECULAR_ENERGY_UPGRADE.get()));
        assertEquals("[1 ftbic:water_module, 1 ftbic:fertilizer_module, 0 air]",
                List.of(agro.modulesInventory.getStackInSlot(0), agro.modulesInventory.getStackInSlot(1), agro.modulesInventory.getStackInSlot(2)).toString());

        AgroTransformerScreen screen = (AgroTransformerScreen) ModTestSupport.rightClick(pos);
        // 36 player slots plus 8 of the machine.
        assertEquals(8 + 36, ((AgroTransformerMenu) screen.getMenu()).slots.size());
        // the client copy's modules, as the menu's slots would sync them
        AgroTransformerBlockEntity client = ModTestSupport.client(pos);
        client.modulesInventory.insertItem(0, new ItemStack(GTItems.WATER_MODULE.get()), false);
        String icon = "blit gribtweaks:textures/gui/agro_transformer.png " + (screen.getGuiLeft() + 68) + " ";
        // Three module icons 21 pixels apart at x 68; with one module in the client copy, just one
        // icon is drawn from u 46 and the other two from u 31.
        int y = screen.getGuiTop();
        assertTrue(ModTestSupport.render(screen, 0, 0).containsAll(List.of(icon + (y + 13) + " 46 167 14 14",
                icon + (y + 34) + " 31 182 14 14", icon + (y + 55) + " 31 197 14 14")));

        loader.serverLevel.destroyBlock(pos);
        // The output, the upgrade and both modules drop; the rotted input is not among them.
        assertEquals("[1 ftbic:advanced_upgrade_template, 1 ftbic:molecular_energy_upgrade, 1 ftbic:water_module, 1 ftbic:fertilizer_module]",
                loader.serverLevel.drops.toString());
    }

    @Test
    void aMissingOrExtraModuleStopsItAndDropsItsEnergy() {
        AgroTransformerBlockEntity agro = place(2, GTItems.UPGRADE_TEMPLATE.item.get(), GTItems.WATER_MODULE.get(), GTItems.FERTILIZER_MODULE.get());
        // The first tick sets the capacity, so the 300 inserted after it is kept.
        ModTestSupport.tick(1);
        agro.insertEnergy(300, false);

        agro.modulesInventory.extractItem(1, 1, false);
        ModTestSupport.tick(1);
        // Removing the fertilizer module leaves the recipe unmet, so energy and capacity both fall
        // to 0.
        assertEquals(0, agro.energy);
        assertEquals(0, agro.energyCapacity);

        agro.modulesInventory.insertItem(1, new ItemStack(GTItems.FERTILIZER_MODULE.get()), false);
        agro.modulesInventory.insertItem(2, new ItemStack(GTItems.LIGHT_MODULE.get()), false);
        ModTestSupport.tick(1);
        // An extra light module keeps it stopped even with both required modules back.
        assertEquals(0, agro.energyCapacity);
    }

    @Test
    void aRottingChanceOfZeroNeverUsesUpTheInput() {
        AgroTransformerBlockEntity agro = place(4, GTItems.ADVANCED_UPGRADE_TEMPLATE.item.get());
        // This tick sets the capacity to the recipe's 100.
        ModTestSupport.tick(1);
        for (int run = 0; run < 3; run++) {
            agro.insertEnergy(100, false);
            ModTestSupport.tick(1);
        }
        // Three runs of 100 energy, 2 items each: 6, and the input stays at 1.
        assertEquals("6 ftbic:upgrade_template", agro.outputItems[0].toString());
        assertEquals(1, agro.inputItems[0].m_41613_());
        // no room for both items of the result
        agro.outputItems[0].m_41764_(63);
        // 63 plus 2 is 65, over the stack cap of 64, so the run does not happen.
        agro.insertEnergy(100, false);
        ModTestSupport.tick(1);
        assertEquals(63, agro.outputItems[0].m_41613_());
    }
}
