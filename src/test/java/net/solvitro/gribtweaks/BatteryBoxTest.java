/*
 * Tests the SV and CV battery boxes. Each test places a box, uses sink() to put receiving SV boxes
 * beside it, and ticks so energy moves. The tests check the menu and the per-tick figures the
 * screen draws, that energy leaves only through the facing side and at most OUT per tick, and that
 * the energy upgrade multiplies capacity and transfer by 69. They also check that removing the
 * upgrade clamps stored energy, and that the upgrade is saved and dropped.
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
import net.solvitro.gribtweaks.block.entity.storage.base.GTBatteryBoxBlockEntity;
import net.solvitro.gribtweaks.item.GTItems;
import net.solvitro.gribtweaks.screen.storage.BatteryBoxCustomMenu;
import net.solvitro.gribtweaks.screen.storage.BatteryBoxCustomScreen;

import org.junit.jupiter.api.Test;

class BatteryBoxTest {
    /**
     * OUT is 1600 × 1024 = 1,638,400, the amount the tests expect an SV box to pass on in one
     * tick.
     */
    static final double OUT = 1600D * 1024;

    // an SV box beside pos, facing away: it takes what pos passes on
    private static GTBatteryBoxBlockEntity sink(BlockPos pos, Direction side) {
        // The sink is one block away from pos on that side and faces the same way, so its facing
        // side points away from pos.
        return ModTestSupport.place(GTElectricBlocks.SV_BATTERY_BOX, pos.relative(side), side);
    }

    /**
     * Puts one energy upgrade into upgrade slot 0 and returns the box so calls can be chained.
     */
    private static GTBatteryBoxBlockEntity upgrade(GTBatteryBoxBlockEntity box) {
        box.gtBatteryBoxUpgradeInventory.insertItem(0, new ItemStack(GTItems.BATTERY_BOX_ENERGY_UPGRADE.get()), false);
        return box;
    }

    @Test
    void boxesPassEnergyOnAndTheScreenShowsItsFlow() throws Exception {
        StandInLoader loader = ModTestSupport.load();
        BlockPos pos = new BlockPos(0, 0, 0);
        GTBatteryBoxBlockEntity box = ModTestSupport.place(GTElectricBlocks.SV_BATTERY_BOX, pos, Direction.NORTH);
        BatteryBoxCustomScreen screen = assertInstanceOf(BatteryBoxCustomScreen.class, ModTestSupport.rightClick(pos));
        // charge and upgrade slots, the player's 36
        assertEquals(38, assertInstanceOf(BatteryBoxCustomMenu.class, loader.serverPlayer.f_36096_).slots.size());
        // The menu's entity is the client copy, not the server box.
        assertSame(ModTestSupport.client(pos), screen.getMenu().entity);

        // Energy of 1000 and then 500 is inserted, with a draw after each; after a tick the log
        // must hold 500 and 1,500 zaps/t. These match the second insert and the total, and
        // containsAll ignores order and extra entries.
        box.insertEnergy(1000, false);
        ModTestSupport.render(screen, 0, 0);
        box.insertEnergy(500, false);
        ModTestSupport.render(screen, 0, 0);
        sink(pos, Direction.NORTH);
        ModTestSupport.tick(1);
        List<String> log = ModTestSupport.render(screen, 0, 0);
        assertTrue(log.containsAll(List.of("blit gribtweaks:textures/gui/custom_battery_box.png 125 37 0 0 176 166",
                "blit ftbic:textures/gui/base.png 263 70 1 240 14 14", "text 500 zaps/t 173 53", "text 1,500 zaps/t 173 96")));

        // A CV box facing east at x = 9, well apart from the SV box at the origin, with a sink to
        // its east.
        GTBatteryBoxBlockEntity cv = ModTestSupport.place(GTElectricBlocks.CV_BATTERY_BOX, new BlockPos(9, 0, 0), Direction.EAST);
        GTBatteryBoxBlockEntity east = sink(cv.f_58858_, Direction.EAST);
        ModTestSupport.tick(1);
        assertEquals(OUT, east.energy);
        // One tick gives the east sink exactly OUT, while the CV box's energy is, and stays,
        // positive infinity.
        assertEquals(Double.POSITIVE_INFINITY, cv.energy);
    }

    @Test
    void energyGoesOutOnlyThroughTheFacingSideAtMostMaxOutput() throws Exception {
        StandInLoader loader = ModTestSupport.load();
        BlockPos pos = new BlockPos(0, 10, 0);
        GTBatteryBoxBlockEntity box = ModTestSupport.place(GTElectricBlocks.SV_BATTERY_BOX, pos, Direction.UP);
        // Each pass adds OUT and places a sink on one of the six sides, so the box ends up holding
        // 6 × OUT.
        for (Direction side : Direction.values()) {
            box.insertEnergy(OUT, false);
            sink(pos, side);
        }
        // a generator on the facing side: the box takes nothing there
        ModTestSupport.place(GTElectricBlocks.QUANTUM_GENERATOR, pos.m_7494_(), Direction.NORTH);
        ModTestSupport.tick(1);
        // No energy left during the tick: the generator sits on the facing side, and the other
        // five sinks are not fed.
        assertEquals(6 * OUT, box.energy);
        // The upgraded sink replaces the generator on the facing side.
        upgrade(sink(pos, Direction.UP));
        ModTestSupport.tick(1);
        for (Direction side : Direction.values()) {
            // After one tick only the facing-side sink has received anything, and only OUT,
            // although the box held 6 × OUT.
            assertEquals(side == Direction.UP ? OUT : 0, ((GTBatteryBoxBlockEntity) loader.serverLevel.m_7702_(pos.relative(side))).energy);
        }
    }

    @Test
    void theUpgradeMultipliesUntilTakenOutAndIsSavedAndDropped() throws Exception {
        StandInLoader loader = ModTestSupport.load();
        BlockPos pos = new BlockPos(0, 20, 0);
        GTBatteryBoxBlockEntity box = upgrade(ModTestSupport.place(GTElectricBlocks.SV_BATTERY_BOX, pos, Direction.SOUTH));
        // The saved data carries a "BBUpgrades" list with one entry, for the single upgrade.
        assertEquals(1, box.save().m_128437_("BBUpgrades", 10).size());
        box = ModTestSupport.reload(box);
        GTBatteryBoxBlockEntity south = upgrade(sink(pos, Direction.SOUTH));
        // With the upgrade, the box accepts 69 × OUT of the 1e12 offered in one call.
        assertEquals(69 * OUT, box.insertEnergy(1e12, false));
        ModTestSupport.tick(1);
        // The south sink is upgraded too, so it takes the full 69 × OUT in one tick.
        assertEquals(69 * OUT, south.energy);
        // Keeps inserting until the box accepts nothing, which fills it to the upgraded capacity
        // of 69 × 4e9 = 2.76e11.
        while (box.insertEnergy(1e12, false) > 0) {
        }
        assertEquals(69 * 4e9, box.energy);

        // taken out: energy over the capacity goes, output and input are as before
        box.gtBatteryBoxUpgradeInventory.extractItem(0, 1, false);
        ModTestSupport.tick(1);
        assertEquals(4e9, box.energy);
        // The sink now has 70 × OUT: the earlier 69 × OUT plus one tick at the plain rate of OUT.
        assertEquals(70 * OUT, south.energy);
        ModTestSupport.tick(2);
        // The simulated insert shows that the input rate is back to OUT.
        assertEquals(OUT, box.insertEnergy(1e12, true));

        loader.serverLevel.destroyBlock(upgrade(box).f_58858_);
        // The upgrade is put back before the block is broken, and the first drop must be that
        // upgrade.
        assertTrue(loader.serverLevel.drops.get(0).m_150930_(GTItems.BATTERY_BOX_ENERGY_UPGRADE.get()));
    }
}
