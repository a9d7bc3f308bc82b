/*
 * Tests the automatic offering table block entity. The helper table(x, input) loads one offering
 * recipe that turns the input plus SPIRIT into OUTPUT, and places a table holding two inputs. The
 * helper craft then drives one crafting cycle. The tests check that INFUSED_IRON costs 150,000
 * energy and any other input costs 2,000,000, that a spirit is used up unless the infinity spirit
 * upgrade is installed, the menu wiring and drawing, and that the spirit and upgrade survive a
 * reload and drop when the block is broken.
 */
package net.solvitro.gribtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.ellpeck.naturesaura.items.ModItems;
import de.ellpeck.naturesaura.recipes.OfferingRecipe;

import dev.ftb.mods.ftbic.screen.SimpleItemHandlerSlot;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.fml.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.solvitro.gribtweaks.block.GTElectricBlocks;
import net.solvitro.gribtweaks.block.entity.autoblocks.AutoOfferingTableBlockEntity;
import net.solvitro.gribtweaks.item.GTItems;
import net.solvitro.gribtweaks.screen.autoblocks.AutoOfferingTableScreen;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AutoOfferingTableTest {
    static final Item SPIRIT = new Item(new Item.Properties());
    static final Item OUTPUT = new Item(new Item.Properties());

    @BeforeAll
    static void registerSpirit() throws Exception {
        ModTestSupport.load();
        ForgeRegistries.ITEMS.register(new ResourceLocation("test", "spirit"), SPIRIT);
    }

    private static AutoOfferingTableBlockEntity table(int x, Item input) throws Exception {
        var loader = ModTestSupport.load();
        // The recipe's second ingredient is SPIRIT, which is read from the spirit inventory rather
        // than from slot 0.
        List<OfferingRecipe> recipes = List.of(new OfferingRecipe(new ResourceLocation("test:offering"), Ingredient.of(input), Ingredient.of(SPIRIT), new ItemStack(OUTPUT)));
        loader.serverLevel.m_7465_().replaceRecipes(recipes);
        loader.clientLevel.m_7465_().replaceRecipes(recipes);
        AutoOfferingTableBlockEntity table = ModTestSupport.place(GTElectricBlocks.AUTO_OFFERING_TABLE, new BlockPos(x, 0, 0), Direction.NORTH);
        table.insertItem(0, new ItemStack(input, 2), false);
        return table;
    }

    /**
     * Runs one cycle: a tick so the table picks the recipe and sets energyCapacity to the cost, a
     * check of that cost, an insert of exactly that amount, and a tick to finish.
     */
    private static void craft(AutoOfferingTableBlockEntity table, double cost) {
        ModTestSupport.tick(1);
        assertEquals(cost, table.energyCapacity);
        table.insertEnergy(cost, false);
        ModTestSupport.tick(1);
    }

    @Test
    void infusedIronIsOfferedWithItsSpiritAndTheMenuShows() throws Exception {
        AutoOfferingTableBlockEntity table = table(0, ModItems.INFUSED_IRON);
        // no spirit: nothing runs
        ModTestSupport.tick(1);
        assertEquals(0, table.energyCapacity);
        table.autoOfferingTableSpiritInventory.insertItem(0, new ItemStack(SPIRIT, 2), false);
        // INFUSED_IRON costs 150,000, and of the two spirits inserted one is used.
        craft(table, 150_000);
        assertEquals(OUTPUT, table.getStackInSlot(1).m_41720_());
        assertEquals(1, table.getStackInSlot(0).m_41613_());
        assertEquals(1, table.autoOfferingTableSpiritInventory.getStackInSlot(0).m_41613_());
        // The craft drains the stored energy to 0.
        assertEquals(0, table.energy);

        AutoOfferingTableScreen screen = assertInstanceOf(AutoOfferingTableScreen.class, ModTestSupport.rightClick(table.f_58858_));
        AutoOfferingTableBlockEntity copy = ModTestSupport.client(table.f_58858_);
        // Four slots are wired, in order: block-entity slots 0 and 1, spirit slot 0 and upgrade
        // slot 0.
        assertEquals(List.of(copy, 0, copy, 1, copy.autoOfferingTableSpiritInventory, 0, copy.autoOfferingTableUpgradeInventory, 0),
                screen.getMenu().slots.subList(0, 4).stream().flatMap(slot -> Stream.of(((SimpleItemHandlerSlot) slot).itemHandler, slot.index)).toList());
        String texture = "blit gribtweaks:textures/gui/auto_offering_table.png ";
        // All five draw calls use the table's own texture: the background at 125 37, then four
        // smaller regions.
        assertEquals(List.of(texture + "125 37 0 0 176 166", texture + "192 50 0 14 18 18", texture + "192 90 0 14 18 18",
                texture + "194 72 20 167 14 14", texture + "194 72 35 167 14 0"), ModTestSupport.render(screen, 0, 0));
    }

    @Test
    void otherInputsCostMoreAndTheInfinitySpiritUpgradeKeepsTheSpiritAndBothAreSavedAndDropped() throws Exception {
        // A fresh unregistered item is not INFUSED_IRON, so each craft costs 2,000,000.
        AutoOfferingTableBlockEntity table = table(1, new Item(new Item.Properties()));
        table.autoOfferingTableSpiritInventory.insertItem(0, new ItemStack(SPIRIT), false);
        table.autoOfferingTableUpgradeInventory.insertItem(0, new ItemStack(GTItems.OFFERING_TABLE_INFINITY_SPIRIT_UPGRADE.get()), false);
        craft(table, 2_000_000);
        // Two crafts use both inputs, yet the single spirit is still there afterwards because the
        // upgrade keeps it.
        craft(table, 2_000_000);
        assertEquals(2, table.getStackInSlot(1).m_41613_());
        assertEquals(1, table.autoOfferingTableSpiritInventory.getStackInSlot(0).m_41613_());

        table = ModTestSupport.reload(table);
        assertEquals(SPIRIT, table.autoOfferingTableSpiritInventory.getStackInSlot(0).m_41720_());
        // The reloaded table still counts exactly one infinity spirit upgrade.
        assertEquals(1, table.autoOfferingTableUpgradeInventory.countUpgrades(GTItems.OFFERING_TABLE_INFINITY_SPIRIT_UPGRADE.get()));
        StandInLoader loader = ModTestSupport.load();
        loader.serverLevel.destroyBlock(table.f_58858_);
        assertTrue(loader.serverLevel.drops.stream().anyMatch(stack -> stack.m_150930_(SPIRIT)));
        // Breaking the block drops both the spirit and the upgrade.
        assertTrue(loader.serverLevel.drops.stream().anyMatch(stack -> stack.m_150930_(GTItems.OFFERING_TABLE_INFINITY_SPIRIT_UPGRADE.get())));
    }
}
