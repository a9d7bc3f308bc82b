/*
 * Tests the automatic nature altar block entity. The helper altar(x, catalyst) puts one altar
 * recipe into the recipe managers of both levels and places a machine holding two inputs. The
 * recipe needs 5000 energy and finishes only once that much has been stored. The tests cover four
 * rules: the catalyst is kept, a recipe without a catalyst needs the nature altar block in the
 * catalyst slot, the input slot refuses catalysts, and a full output stops the work without
 * spending energy. Saving and reloading, the menu and block drops are checked as well.
 */
package net.solvitro.gribtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.ellpeck.naturesaura.blocks.ModBlocks;
import de.ellpeck.naturesaura.recipes.AltarRecipe;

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
import net.solvitro.gribtweaks.block.entity.autoblocks.AutoNatureAltarBlockEntity;
import net.solvitro.gribtweaks.screen.autoblocks.AutoNatureAltarScreen;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AutoNatureAltarTest {
    static final Item INPUT = new Item(new Item.Properties());
    static final Item CATALYST = new Item(new Item.Properties());
    /**
     * OUTPUT is built with a property of 1; the last test relies on this as a one-item stack
     * limit.
     */
    static final Item OUTPUT = new Item(new Item.Properties().m_41487_(1));

    @BeforeAll
    static void registerCatalyst() throws Exception {
        ModTestSupport.load();
        // Only CATALYST is registered; the catalyst test checks it after a reload, which goes
        // through saved data.
        ForgeRegistries.ITEMS.register(new ResourceLocation("test", "catalyst"), CATALYST);
    }

    private static AutoNatureAltarBlockEntity altar(int x, Ingredient catalyst) throws Exception {
        var loader = ModTestSupport.load();
        // The recipe takes one INPUT, gives OUTPUT and costs 5000 energy, with the catalyst passed
        // in by the caller.
        List<AltarRecipe> recipes = List.of(new AltarRecipe(new ResourceLocation("test:altar"), Ingredient.of(INPUT), new ItemStack(OUTPUT), catalyst, 5000));
        // The same list goes into both levels, so the client copy opened by the menu test sees the
        // same recipe as the server.
        loader.serverLevel.m_7465_().replaceRecipes(recipes);
        loader.clientLevel.m_7465_().replaceRecipes(recipes);
        AutoNatureAltarBlockEntity altar = ModTestSupport.place(GTElectricBlocks.AUTO_NATURE_ALTAR, new BlockPos(x, 0, 0), Direction.NORTH);
        // Two inputs allow exactly one craft in the first test while one input stays behind.
        altar.insertItem(0, new ItemStack(INPUT, 2), false);
        return altar;
    }

    @Test
    void theRecipeRunsForItsAuraWithTheCatalystKeptSavedAndDroppedAndTheMenuShows() throws Exception {
        AutoNatureAltarBlockEntity altar = altar(0, Ingredient.of(CATALYST));
        // The catalyst is put straight into the catalyst inventory, because insertItem at index 0
        // would refuse it (checked further down).
        altar.autoAltarCatalystInventory.insertItem(0, new ItemStack(CATALYST), false);
        ModTestSupport.tick(1);
        assertEquals(5000, altar.energyCapacity);
        // One short of the 5000 cost: after the tick, slot 1 must still hold the empty stack.
        altar.insertEnergy(4999, false);
        ModTestSupport.tick(1);
        assertEquals(ItemStack.f_41583_, altar.getStackInSlot(1));
        altar.insertEnergy(1, false);
        ModTestSupport.tick(1);
        assertEquals(OUTPUT, altar.getStackInSlot(1).m_41720_());
        // Only one of the two INPUT items is used.
        assertEquals(1, altar.getStackInSlot(0).m_41613_());
        assertEquals(CATALYST, altar.autoAltarCatalystInventory.getStackInSlot(0).m_41720_());
        // The whole 5000 is spent, while the catalyst stays where it was.
        assertEquals(0, altar.energy);

        altar = ModTestSupport.reload(altar);
        assertEquals(CATALYST, altar.autoAltarCatalystInventory.getStackInSlot(0).m_41720_());
        // Removes the last INPUT, so no recipe can match from here on.
        altar.extractItem(0, 1, false);
        // catalysts and the nature altar go into the catalyst slot only
        assertEquals(1, altar.insertItem(0, new ItemStack(CATALYST), false).m_41613_());
        // Each refused insert returns its one-item stack whole.
        assertEquals(1, altar.insertItem(0, new ItemStack(ModBlocks.NATURE_ALTAR), false).m_41613_());
        ModTestSupport.tick(1);
        // With no input, the tick finds nothing to run and the capacity goes to 0.
        assertEquals(0, altar.energyCapacity);

        AutoNatureAltarScreen screen = assertInstanceOf(AutoNatureAltarScreen.class, ModTestSupport.rightClick(altar.f_58858_));
        AutoNatureAltarBlockEntity copy = ModTestSupport.client(altar.f_58858_);
        // Three slots are wired, in order: block-entity slots 0 and 1, then catalyst slot 0.
        assertEquals(List.of(copy, 0, copy, 1, copy.autoAltarCatalystInventory, 0), screen.getMenu().slots.subList(0, 3).stream()
                .flatMap(slot -> Stream.of(((SimpleItemHandlerSlot) slot).itemHandler, slot.index)).toList());
        String base = "blit ftbic:textures/gui/base.png ";
        assertEquals(List.of("blit gribtweaks:textures/gui/auto_nature_altar.png 125 37 0 0 176 166", base + "217 72 0 0 14 14", base + "217 86 14 14 14 0"),
                ModTestSupport.render(screen, 0, 0));

        // load() returns the loader already created, so this breaks the reloaded altar in the same
        // level.
        StandInLoader loader = ModTestSupport.load();
        loader.serverLevel.destroyBlock(altar.f_58858_);
        assertTrue(loader.serverLevel.drops.stream().anyMatch(stack -> stack.m_150930_(CATALYST)));
    }

    @Test
    void aRecipeWithoutACatalystNeedsTheNatureAltar() throws Exception {
        // The test name says this recipe has no catalyst; with an empty catalyst slot the tick
        // must not start it.
        AutoNatureAltarBlockEntity altar = altar(1, Ingredient.f_43901_);
        ModTestSupport.tick(1);
        assertEquals(0, altar.energyCapacity);
        // Placing the nature altar block's item in the catalyst slot is what lets the
        // catalyst-free recipe run.
        altar.autoAltarCatalystInventory.insertItem(0, new ItemStack(ModBlocks.NATURE_ALTAR), false);
        ModTestSupport.tick(1);
        altar.insertEnergy(5000, false);
        ModTestSupport.tick(1);
        assertEquals(OUTPUT, altar.getStackInSlot(1).m_41720_());
    }

    @Test
    void aFullOutputBlocksTheRecipeAndCostsNothing() throws Exception {
        AutoNatureAltarBlockEntity altar = altar(2, Ingredient.f_43901_);
        altar.autoAltarCatalystInventory.insertItem(0, new ItemStack(ModBlocks.NATURE_ALTAR), false);
        // Each round is a tick to start, 5000 energy, then a tick to finish. The first round makes
        // one OUTPUT; in the second round the full output slot stops the recipe.
        for (int i = 0; i < 2; i++) {
            ModTestSupport.tick(1);
            altar.insertEnergy(5000, false);
            ModTestSupport.tick(1);
        }
        // the output's one-item stack is full
        assertEquals(1, altar.getStackInSlot(1).m_41613_());
        assertEquals(1, altar.getStackInSlot(0).m_41613_());
        // The 5000 from the second round stays stored, and the second input is still in slot 0, so
        // the blocked round cost nothing.
        assertEquals(5000, altar.energy);
    }
}
