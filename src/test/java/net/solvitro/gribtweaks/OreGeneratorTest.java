/*
 * Tests the ore generator, which spends energy to add an ore to its outputs. With an empty filter
 * slot it makes the one ore in the block ore tag. With an item in the filter it copies that item,
 * but only if the item is in the item ore tag. Test ores and an ingot are registered and tagged
 * once before all tests. Each test places a generator, feeds it energy through run, and checks
 * outputs, stored energy, saving, the screen and the effect of upgrades on cost and output.
 */
package net.solvitro.gribtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.common.Tags;
import net.minecraftforge.fml.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.solvitro.gribtweaks.block.GTElectricBlocks;
import net.solvitro.gribtweaks.block.entity.machines.OreGeneratorBlockEntity;
import net.solvitro.gribtweaks.item.GTItems;
import net.solvitro.gribtweaks.screen.machines.OreGeneratorMenu;
import net.solvitro.gribtweaks.screen.machines.OreGeneratorScreen;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OreGeneratorTest {
    /** The only ore in the block tag; an ore only in the item tag; a non-ore. */
    static Item blockOre;
    static Item itemOre;
    static Item ingot;

    @BeforeAll
    static void registerOres() throws Exception {
        ModTestSupport.load();
        Block block = new Block(BlockBehaviour.Properties.m_60939_(Material.f_76279_));
        blockOre = new BlockItem(block, new Item.Properties());
        itemOre = new Item(new Item.Properties());
        ingot = new Item(new Item.Properties());
        // The block and its item share one name. The block goes in the block ore tag and its item
        // in the item ore tag, while itemOre is in the item tag alone, which lets the tests tell
        // the empty-filter case from the filter case.
        ForgeRegistries.BLOCKS.register(new ResourceLocation("test", "block_ore"), block);
        ForgeRegistries.ITEMS.register(new ResourceLocation("test", "block_ore"), blockOre);
        ForgeRegistries.BLOCKS.tags().getTag(Tags.Blocks.ORES).add(block);
        ForgeRegistries.ITEMS.tags().getTag(Tags.Items.ORES).add(blockOre);
        ForgeRegistries.ITEMS.tags().getTag(Tags.Items.ORES).add(itemOre);
        // The ingot is tagged only as an ingot, so it is the filter item that must stop the
        // machine.
        ForgeRegistries.ITEMS.tags().getTag(TagKey.create("item", new ResourceLocation("forge", "ingots"))).add(ingot);
    }

    /** A generator placed at the position, ticked once so it sets its capacity. */
    private static OreGeneratorBlockEntity place(int x) {
        OreGeneratorBlockEntity gen = ModTestSupport.place(GTElectricBlocks.ORE_GENERATOR, new BlockPos(x, 0, 0), Direction.NORTH);
        ModTestSupport.tick(1);
        return gen;
    }

    /**
     * Each call is one tick, so it is one chance for the machine to run if the total charge has
     * reached the cost.
     */
    private static void run(OreGeneratorBlockEntity gen, double energy) {
        gen.insertEnergy(energy, false);
        ModTestSupport.tick(1);
    }

    @Test
    void makesAnOreFromTheTagSavesAndDropsUpgradesAndShowsItsBar() throws Exception {
        OreGeneratorBlockEntity gen = place(0);
        // 1,000,000 is the base cost without upgrades, as the sum in the upgrades test shows, so
        // one ore is made and the energy drops to 0.
        run(gen, 1_000_000);
        // With the filter empty, the ore comes from the block tag, whose only entry is blockOre.
        assertTrue(gen.outputItems[0].m_150930_(blockOre));
        assertEquals(1, gen.outputItems[0].m_41613_());
        assertEquals(0, gen.energy);

        gen.oreGenUpgradeInventory.insertItem(2, new ItemStack(GTItems.ORES_FORTUNE_UPGRADE.get(), 3), false);
        // One saved MUpgrades entry stands for the one slot holding three fortune upgrades.
        assertEquals(1, gen.save().m_128437_("MUpgrades", 10).size());
        gen = ModTestSupport.reload(gen);
        assertEquals(3, gen.oreGenUpgradeInventory.countUpgrades(GTItems.ORES_FORTUNE_UPGRADE.get()));

        OreGeneratorScreen screen = (OreGeneratorScreen) ModTestSupport.rightClick(gen.f_58858_);
        OreGeneratorMenu menu = screen.getMenu();
        // 4 machine and upgrade slots and the 27 outputs, then the player's inventory moved right
        Slot firstPlayerSlot = menu.slots.get(31);
        // 31 is the slot's place in the menu, while the slot's own index of 9 refers to the
        // player's inventory.
        assertEquals(List.of(9, 25, 108), List.of(firstPlayerSlot.index, firstPlayerSlot.x, firstPlayerSlot.y));
        gen.energy = 500_000;
        gen.energyCapacity = 1_000_000;
        int x = screen.getGuiLeft() + 127;
        int y = screen.getGuiTop() + 80;
        // The mouse is placed one pixel inside the bar, so the tooltip is drawn at those mouse
        // coordinates.
        List<String> log = ModTestSupport.render(screen, x + 1, y + 1);
        assertTrue(log.contains("blit gribtweaks:textures/gui/ore_generator.png " + x + " " + y + " 1 211 27 14"), log.toString());
        assertTrue(log.contains("tooltip 500,000 zaps / 1,000,000 zaps " + (x + 1) + " " + (y + 1)), log.toString());

        StandInLoader loader = ModTestSupport.load();
        loader.serverLevel.destroyBlock(gen.f_58858_);
        // The three fortune upgrades drop together as one stack of 3.
        assertTrue(loader.serverLevel.drops.stream().anyMatch(s -> s.m_150930_(GTItems.ORES_FORTUNE_UPGRADE.get()) && s.m_41613_() == 3));
    }

    @Test
    void anOreInTheFilterIsCopiedAndAnyOtherItemStopsTheMachine() {
        OreGeneratorBlockEntity gen = place(1);
        // itemOre is only in the item ore tag, so with it in the filter the generator copies it
        // rather than making the block-tag ore.
        gen.insertItem(0, new ItemStack(itemOre), false);
        run(gen, 1_000_000);
        // Both runs stack onto the first output slot, which gives 2.
        run(gen, 1_000_000);
        assertTrue(gen.outputItems[0].m_150930_(itemOre));
        assertEquals(2, gen.outputItems[0].m_41613_());

        gen.extractItem(0, 1, false);
        gen.insertItem(0, new ItemStack(ingot), false);
        // The ingot is no ore. The next tick removes the 500,000 charge and leaves no capacity, so
        // the further 1,000,000 is refused, and nothing is added to the next output slot.
        gen.insertEnergy(500_000, false);
        ModTestSupport.tick(1);
        assertEquals(0, gen.energy);
        assertEquals(0, gen.insertEnergy(1_000_000, false));
        assertTrue(gen.outputItems[1].m_41619_());
    }

    @Test
    void upgradesRaiseTheCostAndAStackUpgradeFillsFreshSlotsUntilAllAreFull() {
        OreGeneratorBlockEntity gen = place(2);
        gen.oreGenUpgradeInventory.insertItem(0, new ItemStack(GTItems.ORES_FORTUNE_UPGRADE.get()), false);
        gen.oreGenUpgradeInventory.insertItem(1, new ItemStack(GTItems.ORES_STACK_BONUS_UPGRADE.get()), false);
        ModTestSupport.tick(1);
        // 1,000,000 + 350,000 + 7,000,000; a full fresh stack leaves fortune no room
        run(gen, 8_349_999);
        assertTrue(gen.outputItems[0].m_41619_());
        // The one extra unit makes exactly 8,350,000, and the stack upgrade fills the empty first
        // slot with a full 64.
        run(gen, 1);
        assertEquals(64, gen.outputItems[0].m_41613_());
        assertEquals(0, gen.energy);
        // The next run goes to the next fresh slot, not to the full one.
        run(gen, 8_350_000);
        assertEquals(64, gen.outputItems[1].m_41613_());

        // Every output slot gets a full stack, so the machine has no room left anywhere.
        for (int i = 0; i < gen.outputItems.length; i++) {
            gen.outputItems[i] = new ItemStack(blockOre, 64);
        }
        run(gen, 8_350_000);
        // With no room, nothing is made and the whole charge stays stored.
        assertEquals(8_350_000, gen.energy);
    }

    @Test
    void aFortuneBonusNeverTakesAStackPastItsMax() {
        OreGeneratorBlockEntity gen = place(3);
        gen.insertItem(0, new ItemStack(itemOre), false);
        gen.oreGenUpgradeInventory.insertItem(0, new ItemStack(GTItems.ORES_FORTUNE_UPGRADE.get()), false);
        ModTestSupport.tick(1);
        // one upgrade: a 15% chance of 1 to 4 more after the merge to 62
        for (int i = 0; i < 300; i++) {
            // 61 plus the copied ore merges to 62, leaving room for only 2 of a bonus of up to 4.
            // At a 15% chance per run, the bonus misses all 300 runs with a probability of
            // 0.85^300, about 6 in 10^22.
            gen.outputItems[0] = new ItemStack(itemOre, 61);
            // 1,350,000 is the base cost plus the 350,000 that one fortune upgrade adds, as in the
            // previous test.
            run(gen, 1_350_000);
            assertTrue(gen.outputItems[0].m_41613_() <= 64, gen.outputItems[0].toString());
        }
    }
}
