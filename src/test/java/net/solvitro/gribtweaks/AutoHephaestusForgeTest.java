/*
 * Tests the automatic Hephaestus forge block entity. The helper forge(x) loads a single ritual,
 * places the machine at column x so the two tests never share a block, and fills its forge item
 * slot and inputs. The first test supplies the ritual's energy and checks that the output appears,
 * that every input and the forge item are used up, and that the opened menu has the expected slot
 * wiring and draw calls. The second test checks that a stack the ritual does not use blocks it,
 * and that the forge item survives a save and reload and drops when the block is broken.
 */
package net.solvitro.gribtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.stal111.forbidden_arcanus.common.block.entity.forge.ritual.Ritual;
import com.stal111.forbidden_arcanus.common.loader.RitualLoader;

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
import net.solvitro.gribtweaks.block.entity.autoblocks.AutoHephaestusForgeBlockEntity;
import net.solvitro.gribtweaks.screen.autoblocks.AutoHephaestusForgeScreen;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AutoHephaestusForgeTest {
    /**
     * FORGE_ITEM is the only one of these four items put in the item registry; A, B and RESULT are
     * used only as objects inside the ritual and its stacks.
     */
    static final Item FORGE_ITEM = new Item(new Item.Properties());
    static final Item A = new Item(new Item.Properties());
    static final Item B = new Item(new Item.Properties());
    static final Item RESULT = new Item(new Item.Properties());

    @BeforeAll
    static void registerForgeItem() throws Exception {
        ModTestSupport.load();
        ForgeRegistries.ITEMS.register(new ResourceLocation("test", "forge_item"), FORGE_ITEM);
    }

    // a ritual of two ingredients: the four empty input slots are no left-over stacks
    private static AutoHephaestusForgeBlockEntity forge(int x) throws Exception {
        ModTestSupport.load();
        // Every call loads the same ritual: ingredients A and B, FORGE_ITEM as the forge item it
        // needs, and RESULT as its product.
        RitualLoader.load(List.of(new Ritual(new ResourceLocation("test:ritual"), List.of(Ingredient.of(A), Ingredient.of(B)),
                new ItemStack(FORGE_ITEM), new ItemStack(RESULT))));
        AutoHephaestusForgeBlockEntity forge = ModTestSupport.place(GTElectricBlocks.AUTO_HEPHAESTUS_FORGE, new BlockPos(x, 0, 0), Direction.NORTH);
        // Both FORGE_ITEM and B are offered at index 0; the test asserts that FORGE_ITEM ends up
        // in forgeItemInventory, which leaves the input slots free for B and A.
        forge.insertItem(0, new ItemStack(FORGE_ITEM), false);
        forge.insertItem(0, new ItemStack(B), false);
        forge.insertItem(4, new ItemStack(A), false);
        return forge;
    }

    @Test
    void theRitualRunsAndUsesUpItsInputsAndForgeItemAndTheMenuShows() throws Exception {
        AutoHephaestusForgeBlockEntity forge = forge(0);
        assertEquals(FORGE_ITEM, forge.forgeItemInventory.getStackInSlot(0).m_41720_());
        // the forge item slot is full: a second forge item is handed back
        assertEquals(1, forge.insertItem(0, new ItemStack(FORGE_ITEM), false).m_41613_());
        // The first tick lets the forge find the ritual; only then does energyCapacity report its
        // cost of 100,000.
        ModTestSupport.tick(1);
        assertEquals(100_000, forge.energyCapacity);
        // Exactly the cost is inserted, so one more tick is enough to finish the ritual.
        forge.insertEnergy(100_000, false);
        ModTestSupport.tick(1);
        assertEquals(RESULT, forge.getStackInSlot(6).m_41720_());
        // Slots 0 to 5 are the inputs, all of which must be empty afterwards; slot 6 is where
        // RESULT was checked.
        for (int slot = 0; slot < 6; slot++) {
            assertTrue(forge.getStackInSlot(slot).m_41619_());
        }
        assertTrue(forge.forgeItemInventory.getStackInSlot(0).m_41619_());
        ModTestSupport.tick(1);
        // With no inputs and no forge item left, nothing can run, so after a tick the capacity
        // falls back to 0.
        assertEquals(0, forge.energyCapacity);

        AutoHephaestusForgeScreen screen = assertInstanceOf(AutoHephaestusForgeScreen.class, ModTestSupport.rightClick(forge.f_58858_));
        AutoHephaestusForgeBlockEntity copy = ModTestSupport.client(forge.f_58858_);
        // The flatMap turns each slot into a pair (handler, index), so the 16-entry list expects
        // block-entity slots 0 to 6 and then slot 0 of the forge item inventory, all on the client
        // copy.
        assertEquals(List.of(copy, 0, copy, 1, copy, 2, copy, 3, copy, 4, copy, 5, copy, 6, copy.forgeItemInventory, 0), screen.getMenu().slots.subList(0, 8)
                .stream().flatMap(slot -> Stream.of(((SimpleItemHandlerSlot) slot).itemHandler, slot.index)).toList());
        String base = "blit ftbic:textures/gui/base.png ";
        // The first entry is the machine's own background at 125 37, size 176 by 166; the other
        // two come from the shared base texture.
        assertEquals(List.of("blit gribtweaks:textures/gui/auto_hephaestus_forge.png 125 37 0 0 176 166", base + "217 72 0 0 14 14", base + "217 86 14 14 14 0"),
                ModTestSupport.render(screen, 0, 0));
    }

    @Test
    void aLeftOverStackStopsTheRitualAndTheForgeItemIsSavedAndDropped() throws Exception {
        AutoHephaestusForgeBlockEntity forge = forge(1);
        // RESULT is not an ingredient of the ritual, so this stack in input slot 5 is left over.
        forge.insertItem(5, new ItemStack(RESULT), false);
        ModTestSupport.tick(1);
        assertEquals(0, forge.energyCapacity);
        // The capacity is 0, so an offer of 100,000 is refused entirely and the call returns 0.
        assertEquals(0, forge.insertEnergy(100_000, false));
        forge.extractItem(5, 1, false);
        ModTestSupport.tick(1);
        // Once the stray stack has been removed, the next tick finds the ritual again and restores
        // the 100,000 capacity.
        assertEquals(100_000, forge.energyCapacity);

        // reload destroys the block and clears the drop list before placing the saved copy, so the
        // drop checked below comes only from the second destroyBlock.
        forge = ModTestSupport.reload(forge);
        assertEquals(FORGE_ITEM, forge.forgeItemInventory.getStackInSlot(0).m_41720_());
        StandInLoader loader = ModTestSupport.load();
        loader.serverLevel.destroyBlock(forge.f_58858_);
        assertTrue(loader.serverLevel.drops.stream().anyMatch(stack -> stack.m_150930_(FORGE_ITEM)));
    }
}
