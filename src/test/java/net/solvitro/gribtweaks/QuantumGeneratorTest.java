/*
 * Tests the quantum generator, which sends a chosen amount of energy each tick into an adjacent
 * battery box. The player sets that amount with buttons on the generator's screen, and the change
 * reaches the server as an EnergyCapacityPacket. The first test clicks the buttons with and
 * without shift, checks the value and the drawing, then sends a request above the maximum. The
 * second sends packets that must all be rejected.
 */
package net.solvitro.gribtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraftforge.fml.StandInLoader;
import net.solvitro.gribtweaks.block.GTElectricBlocks;
import net.solvitro.gribtweaks.block.entity.generators.QuantumGeneratorBlockEntity;
import net.solvitro.gribtweaks.block.entity.storage.base.GTBatteryBoxBlockEntity;
import net.solvitro.gribtweaks.networking.EnergyCapacityPacket;
import net.solvitro.gribtweaks.networking.GTPacketHandler;
import net.solvitro.gribtweaks.screen.generators.QuantumGeneratorMenu;
import net.solvitro.gribtweaks.screen.generators.QuantumGeneratorScreen;

import org.junit.jupiter.api.Test;

class QuantumGeneratorTest {
    // the screen is at 125, 37; the buttons at y 98
    static final int MINUS = 159, RESET = 222, PLUS = 250;

    /**
     * Shift is held only for this one click, so later clicks stay unshifted. The click must report
     * it was handled, and the generator's value is read straight after it, with no tick in
     * between.
     */
    private static double click(QuantumGeneratorScreen screen, QuantumGeneratorBlockEntity generator, int x, boolean shift) {
        Screen.shiftDown = shift;
        assertTrue(screen.m_6375_(x, 99, 0));
        Screen.shiftDown = false;
        return generator.energyCapacity;
    }

    @Test
    void thePlayerSetsTheOutputOnTheScreen() throws Exception {
        StandInLoader loader = ModTestSupport.load();
        BlockPos pos = new BlockPos(0, 0, 0);
        QuantumGeneratorBlockEntity generator = ModTestSupport.place(GTElectricBlocks.QUANTUM_GENERATOR, pos, Direction.NORTH);
        GTBatteryBoxBlockEntity box = ModTestSupport.place(GTElectricBlocks.SV_BATTERY_BOX, pos.relative(Direction.EAST), Direction.EAST);
        ModTestSupport.tick(1);
        // One tick at the default of 250,000 puts exactly that amount into the box.
        assertEquals(250000, box.energy);

        QuantumGeneratorScreen screen = assertInstanceOf(QuantumGeneratorScreen.class, ModTestSupport.rightClick(pos));
        assertInstanceOf(QuantumGeneratorMenu.class, loader.serverPlayer.f_36096_);
        assertSame(ModTestSupport.client(pos), screen.getMenu().getBlockEntity());
        // A plain plus click adds 5,000: 250,000 becomes 255,000.
        assertEquals(255000, click(screen, generator, PLUS, false));
        ModTestSupport.tick(1);
        // The box now holds 250,000 + 255,000.
        assertEquals(505000, box.energy);
        // Shift makes a step 50,000: 255,000 becomes 305,000. Then plain minus takes off 5,000,
        // reset returns to 250,000, and shift minus brings it to 200,000.
        assertEquals(305000, click(screen, generator, PLUS, true));
        assertEquals(300000, click(screen, generator, MINUS, false));
        assertEquals(250000, click(screen, generator, RESET, false));
        assertEquals(200000, click(screen, generator, MINUS, true));
        List<String> log = ModTestSupport.render(screen, 0, 0);
        assertTrue(log.containsAll(List.of("blit gribtweaks:textures/gui/quantum_generator.png 125 37 0 0 209 171",
                "blit gribtweaks:textures/gui/quantum_generator.png 221 98 1 172 18 18", "text 200,000 zaps/t 197 64",
                // minus drawn where a click lowers, plus where it raises
                "blit gribtweaks:textures/gui/quantum_generator.png 158 98 1 210 53 18",
                "blit gribtweaks:textures/gui/quantum_generator.png 249 98 1 191 53 18")));

        // above the max output it gives the max output, and the screen's tick resets it
        GTPacketHandler.INSTANCE.sendToServer(new EnergyCapacityPacket(600000, pos));
        ModTestSupport.tick(1);
        // The request of 600,000 still adds only 500,000 this tick (1,005,000 − 505,000), so the
        // output is capped at 500,000.
        assertEquals(1005000, box.energy);
        screen.tick();
        assertEquals(250000, generator.energyCapacity);
    }

    @Test
    void aBadPacketChangesNothing() throws Exception {
        ModTestSupport.load();
        BlockPos pos = new BlockPos(0, 20, 0);
        QuantumGeneratorBlockEntity generator = ModTestSupport.place(GTElectricBlocks.QUANTUM_GENERATOR, pos, Direction.NORTH);
        // The box sits directly above the generator, so one packet aimed at the position above
        // reaches a block entity that is no generator.
        GTBatteryBoxBlockEntity box = ModTestSupport.place(GTElectricBlocks.SV_BATTERY_BOX, pos.m_7494_(), Direction.UP);
        // not finite, negative, at an unloaded position, at another block entity, at a generator whose menu is not open
        List.of(new EnergyCapacityPacket(1000, pos), new EnergyCapacityPacket(Double.NaN, pos), new EnergyCapacityPacket(Double.POSITIVE_INFINITY, pos), new EnergyCapacityPacket(-1, pos),
                new EnergyCapacityPacket(1000, new BlockPos(0, 99, 0)), new EnergyCapacityPacket(1000, pos.m_7494_()))
                .forEach(GTPacketHandler.INSTANCE::sendToServer);
        // The generator keeps the default of 250,000, so none of the six packets changed it.
        assertEquals(250000, generator.energyCapacity);
        // The box keeps its capacity of 4e9, unchanged by the packet sent to its position.
        assertEquals(4e9, box.energyCapacity);
    }
}
