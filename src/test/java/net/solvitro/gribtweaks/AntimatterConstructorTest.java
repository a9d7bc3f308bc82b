/*
 * Exercises the advanced antimatter constructor: each test places one at its own x and ticks once
 * so its capacity is set. The tests cover a plain batch of 8 antimatter for 5,000,000 energy,
 * seven more per multiplier upgrade, how batches fill the output slots, boost and upgrades kept
 * across a reload, the energy bar and tooltip on screen, drops, and boost fuel that turns incoming
 * energy into ten times as much.
 */
package net.solvitro.gribtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ftb.mods.ftbic.item.FTBICItems;
import dev.ftb.mods.ftbic.recipe.AntimatterBoostRecipe;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.fml.StandInLoader;
import net.solvitro.gribtweaks.block.GTElectricBlocks;
import net.solvitro.gribtweaks.block.entity.machines.AdvancedAntimatterConstructorBlockEntity;
import net.solvitro.gribtweaks.item.GTItems;
import net.solvitro.gribtweaks.screen.machines.AdvancedAntimatterConstructorMenu;
import net.solvitro.gribtweaks.screen.machines.AdvancedAntimatterConstructorScreen;

import org.junit.jupiter.api.Test;

class AntimatterConstructorTest {
    /** A constructor placed at the position, ticked once so it sets its capacity. */
    private static AdvancedAntimatterConstructorBlockEntity place(int x) throws Exception {
        ModTestSupport.load();
        AdvancedAntimatterConstructorBlockEntity ac = ModTestSupport.place(GTElectricBlocks.ADVANCED_ANTIMATTER_CONSTRUCTOR, new BlockPos(x, 0, 0), Direction.NORTH);
        ModTestSupport.tick(1);
        return ac;
    }

    @Test
    void makesAntimatterSavesBoostAndUpgradesDropsThemAndShowsItsBar() throws Exception {
        AdvancedAntimatterConstructorBlockEntity ac = place(0);
        ac.insertEnergy(5_000_000, false);
        ModTestSupport.tick(1);
        // 5,000,000 zaps make one batch of 8 and use all the energy.
        assertEquals(8, ac.outputItems[0].m_41613_());
        assertTrue(ac.outputItems[0].m_150930_(FTBICItems.ANTIMATTER.item.get()));
        assertEquals(0, ac.energy);

        ac.antimatterUpgradeInventory.insertItem(0, new ItemStack(GTItems.CONSTRUCTOR_MULTIPLIER_UPGRADE.get()), false);
        // Boost and the upgrade are set before the reload to show both are saved.
        ac.boost = 250;
        ac = ModTestSupport.reload(ac);
        assertEquals(250, ac.boost);
        assertEquals(1, ac.antimatterUpgradeInventory.countUpgrades(GTItems.CONSTRUCTOR_MULTIPLIER_UPGRADE.get()));

        AdvancedAntimatterConstructorScreen screen = (AdvancedAntimatterConstructorScreen) ModTestSupport.rightClick(ac.f_58858_);
        assertEquals(AdvancedAntimatterConstructorMenu.class, screen.getMenu().getClass());
        // half full and boosted, as the server's synced data tells the screen
        ac.energy = 2_500_000;
        ac.boost = 1;
        // A tick sends the new energy and boost to the screen.
        ModTestSupport.tick(1);
        int x = screen.getGuiLeft() + 54;
        int y = screen.getGuiTop() + 55;
        List<String> log = ModTestSupport.render(screen, x + 1, y + 1);
        // At half energy the bar drawn from u 1, v 197 is 27 wide, and the tooltip appears at the
        // mouse point one pixel inside it.
        assertTrue(log.contains("blit gribtweaks:textures/gui/advanced_antimatter_constructor.png " + x + " " + y + " 1 197 27 14"), log.toString());
        assertTrue(log.contains("tooltip 2,500,000 zaps / 5,000,000 zaps " + (x + 1) + " " + (y + 1)), log.toString());

        StandInLoader loader = ModTestSupport.load();
        loader.serverLevel.destroyBlock(ac.f_58858_);
        // Breaking the block drops the installed multiplier.
        assertTrue(loader.serverLevel.drops.stream().anyMatch(s -> s.m_150930_(GTItems.CONSTRUCTOR_MULTIPLIER_UPGRADE.get())));
    }

    @Test
    void eachMultiplierAddsSevenAndBatchesFillTheFirstFreeSlotUntilAllAreFull() throws Exception {
        AdvancedAntimatterConstructorBlockEntity ac = place(1);
        ac.antimatterUpgradeInventory.insertItem(0, new ItemStack(GTItems.CONSTRUCTOR_MULTIPLIER_UPGRADE.get(), 2), false);
        ac.antimatterUpgradeInventory.insertItem(1, new ItemStack(GTItems.CONSTRUCTOR_MULTIPLIER_UPGRADE.get()), false);
        // Two upgrades in slot 0 and one in slot 1 count as 3.
        ModTestSupport.tick(1);
        // 8 + 3 * 7 = 29 a batch; the first slot is topped up to 64, then the next one is used
        int[][] expected = {{29, 0}, {58, 0}, {64, 0}, {64, 29}};
        for (int[] counts : expected) {
            ac.insertEnergy(5_000_000, false);
            ModTestSupport.tick(1);
            assertEquals(counts[0], ac.outputItems[0].m_41613_());
            assertEquals(counts[1], ac.outputItems[1].m_41613_());
        }

        for (int i = 0; i < ac.outputItems.length; i++) {
            ac.outputItems[i] = new ItemStack(FTBICItems.ANTIMATTER.item.get(), 64);
        }
        ac.insertEnergy(5_000_000, false);
        ModTestSupport.tick(1);
        // With every output slot at 64 no batch runs and the energy is kept.
        assertEquals(5_000_000, ac.energy);

        // ten upgrades make 78 a batch: a fresh slot holds one stack of it
        ac.antimatterUpgradeInventory.insertItem(2, new ItemStack(GTItems.CONSTRUCTOR_MULTIPLIER_UPGRADE.get(), 7), false);
        ac.outputItems[0] = ItemStack.f_41583_;
        // The stored 5,000,000 runs a batch with 2 + 1 + 7 upgrades; its 78 is capped at 64 in the
        // emptied slot.
        ModTestSupport.tick(1);
        assertEquals(64, ac.outputItems[0].m_41613_());
    }

    @Test
    void boostItemsAreUsedUpAndIncomingEnergyDrainsTheBoostFirst() throws Exception {
        AdvancedAntimatterConstructorBlockEntity ac = place(2);
        Item fuel = GTItems.ELITE_MACHINE_BLOCK.get();
        // The recipe list becomes one boost recipe: each fuel item gives 100 boost.
        ModTestSupport.load().serverLevel.m_7465_().replaceRecipes(List.of(
                new AntimatterBoostRecipe(new ResourceLocation("test", "boost"), Ingredient.of(fuel), 100)));

        ItemStack plain = new ItemStack(GTItems.WATER_MODULE.get());
        // An item that is no boost fuel is refused, and the very same stack comes back.
        assertSame(plain, ac.insertItem(0, plain, false));
        ac.insertItem(0, new ItemStack(fuel, 2), false);
        // The tick uses one fuel: boost 100, one item left.
        ModTestSupport.tick(1);
        assertEquals(100, ac.boost);
        assertEquals(1, ac.inputItems[0].m_41613_());

        // 100 of boost times the config's 10, then 50 plain
        ac.insertEnergy(150, false);
        assertEquals(1_050, ac.energy);
        assertEquals(0, ac.boost);
        // The next tick uses the second fuel, refilling boost to 100.
        ModTestSupport.tick(1);
        assertTrue(ac.inputItems[0].m_41619_());
        ac.insertEnergy(40, false);
        // All 40 incoming pass through the boost at 10 each: 1,050 + 400 = 1,450, and boost drops
        // from 100 to 60.
        assertEquals(1_450, ac.energy);
        assertEquals(60, ac.boost);
    }
}
