/*
 * Tests the solar panels. On a daytime tick each tier fills with its maximum output; a panel
 * passes energy into an adjacent battery box and opens its own screen. At time 12000 a panel makes
 * only a quarter of its output, a block above it stops it even at time 0, and the sun upgrade
 * gives full output despite both. Capacity upgrades multiply the panel's storage, and they survive
 * save, reload and block destruction.
 */
package net.solvitro.gribtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.StandInLoader;
import net.solvitro.gribtweaks.block.GTElectricBlocks;
import net.solvitro.gribtweaks.block.entity.generators.base.GTSolarPanelBlockEntity;
import net.solvitro.gribtweaks.block.entity.storage.base.GTBatteryBoxBlockEntity;
import net.solvitro.gribtweaks.item.GTItems;
import net.solvitro.gribtweaks.screen.generators.SolarPanelCustomMenu;
import net.solvitro.gribtweaks.screen.generators.SolarPanelCustomScreen;

import org.junit.jupiter.api.Test;

class SolarPanelTest {
    /**
     * 2 × 1024 = 2,048 per tick is the PV panel's output, which the screen shows as 2,048 zaps/t.
     */
    static final double OUT = 2D * 1024;

    @Test
    void panelsGenerateByDayPassItOnAndOpenTheirScreen() throws Exception {
        StandInLoader loader = ModTestSupport.load();
        loader.serverLevel.dayTime = 1000;
        var panels = List.of(GTElectricBlocks.PV_PANEL, GTElectricBlocks.IV_PANEL, GTElectricBlocks.SV_PANEL,
                GTElectricBlocks.OV_PANEL, GTElectricBlocks.CV_PANEL);
        for (int i = 0; i < panels.size(); i++) {
            GTSolarPanelBlockEntity panel = ModTestSupport.place(panels.get(i), new BlockPos(10 * i, 0, 0), Direction.NORTH);
            ModTestSupport.tick(1);
            // After one tick at time 1000, each tier stores exactly its maxEnergyOutput.
            assertEquals(panels.get(i).maxEnergyOutput.get(), panel.energy);
        }
        BlockPos pos = new BlockPos(0, 0, 0);
        // The box goes east of the PV panel at the origin, and after one tick it holds 2,048.
        GTBatteryBoxBlockEntity box = ModTestSupport.place(GTElectricBlocks.SV_BATTERY_BOX, pos.relative(Direction.EAST), Direction.EAST);
        ModTestSupport.tick(1);
        assertEquals(OUT, box.energy);

        SolarPanelCustomScreen screen = assertInstanceOf(SolarPanelCustomScreen.class, ModTestSupport.rightClick(pos));
        // charge and upgrade slots, the player's 36
        assertEquals(40, assertInstanceOf(SolarPanelCustomMenu.class, loader.serverPlayer.f_36096_).slots.size());
        assertSame(ModTestSupport.client(pos), screen.getMenu().entity);
        List<String> log = ModTestSupport.render(screen, 0, 0);
        assertTrue(log.containsAll(List.of("blit gribtweaks:textures/gui/custom_solar_panel.png 125 37 0 0 176 166",
                "blit ftbic:textures/gui/base.png 149 50 32 14 14 14", "text 2,048 zaps/t 173 54")));
    }

    @Test
    void dayNightNoSkyAndTheSunUpgrade() throws Exception {
        StandInLoader loader = ModTestSupport.load();
        BlockPos pos = new BlockPos(0, 10, 0);
        GTSolarPanelBlockEntity panel = ModTestSupport.place(GTElectricBlocks.PV_PANEL, pos, Direction.NORTH);
        // Time 24100 still counts as day, so the full 2,048 is made.
        loader.serverLevel.dayTime = 24100;
        ModTestSupport.tick(1);
        assertEquals(OUT, panel.energy);
        loader.serverLevel.dayTime = 12000;
        ModTestSupport.tick(1);
        // Only a quarter is added at 12000: 2,048 + 512 = 2,560.
        assertEquals(OUT * 5 / 4, panel.energy);
        loader.serverLevel.roofed.add(pos.m_7494_());
        loader.serverLevel.dayTime = 0;
        ModTestSupport.tick(1);
        // The block above stops the panel even at time 0, so the store stays at 2,560.
        assertEquals(OUT * 5 / 4, panel.energy);
        panel.gtSolarUpgradeInventory.insertItem(2, new ItemStack(GTItems.SOLAR_PANEL_SUN_UPGRADE.get()), false);
        loader.serverLevel.dayTime = 13000;
        ModTestSupport.tick(1);
        // With the sun upgrade the full output returns despite the block and time 13000: 2,560 +
        // 2,048 = 4,608, nine quarters.
        assertEquals(OUT * 9 / 4, panel.energy);
    }

    @Test
    void capacityUpgradesMultiplyAndAreSavedLoadedAndDropped() throws Exception {
        StandInLoader loader = ModTestSupport.load();
        loader.serverLevel.dayTime = 0;
        GTSolarPanelBlockEntity panel = ModTestSupport.place(GTElectricBlocks.PV_PANEL, new BlockPos(0, 20, 0), Direction.NORTH);
        panel.gtSolarUpgradeInventory.insertItem(0, new ItemStack(GTItems.SOLAR_PANEL_LV_CAPACITY_UPGRADE.get()), false);
        panel.gtSolarUpgradeInventory.insertItem(1, new ItemStack(GTItems.SOLAR_PANEL_EV_CAPACITY_UPGRADE.get()), false);
        // 120 × 1024 = 122,880 base, × 1.2 for the LV upgrade and × 3.5 for the EV one, gives
        // 516,096.
        double capacity = 120 * 1024 * 1.2 * 3.5;
        // 300 ticks at 2,048 could make 614,400, more than the capacity, so the panel ends full.
        ModTestSupport.tick(300);
        assertEquals(capacity, panel.energy, 1e-6);
        assertEquals(2, panel.save().m_128437_("GTUpgrades", 10).size());

        GTSolarPanelBlockEntity loaded = ModTestSupport.reload(panel);
        assertEquals(capacity, loaded.energyCapacity, 1e-6);
        loader.serverLevel.destroyBlock(loaded.f_58858_);
        // The EV upgrade from slot 1 is expected second in the drop list.
        assertTrue(loader.serverLevel.drops.get(1).m_150930_(GTItems.SOLAR_PANEL_EV_CAPACITY_UPGRADE.get()));
    }
}
