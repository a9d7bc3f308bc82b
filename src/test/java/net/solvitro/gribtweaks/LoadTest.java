/*
 * Loads the mod once and checks what loading registers: blocks, items and block entity types for
 * each of the 15 machines, some plain blocks and items, menu types bound to screens, recipe
 * serializers and types, and the two JEI categories.
 */
package net.solvitro.gribtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ftb.mods.ftbic.block.ElectricBlockInstance;

import mezz.jei.library.StandInJeiRuntime;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.solvitro.gribtweaks.block.GTBlocks;
import net.solvitro.gribtweaks.block.GTElectricBlocks;
import net.solvitro.gribtweaks.integration.JEIGTPlugin;
import net.solvitro.gribtweaks.item.GTItems;

import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void loadingFillsEveryRegistryAndBindsScreensAndJei() throws Exception {
        StandInJeiRuntime jei = ModTestSupport.load().jei;

        assertEquals(15, GTElectricBlocks.ALL.size());
        for (ElectricBlockInstance machine : GTElectricBlocks.ALL) {
            // Every machine is registered in the "ftbic" namespace under its own id, as a block,
            // an item and a block entity type.
            assertEquals(machine.block.get(), ForgeRegistries.BLOCKS.getValue(new ResourceLocation("ftbic", machine.id)));
            assertEquals(machine.item.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("ftbic", machine.id)));
            assertNotNull(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation("ftbic", machine.id)));
        }
        assertEquals(GTBlocks.ELITE_MACHINE_BLOCK.get(), ForgeRegistries.BLOCKS.getValue(new ResourceLocation("ftbic", "elite_machine_block")));
        assertEquals(GTItems.WATER_MODULE.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("ftbic", "water_module")));
        assertEquals(GTItems.UPGRADE_TEMPLATE.item.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("ftbic", "upgrade_template")));

        // There are ten menu types, and each must have a screen bound in MenuScreens.
        assertEquals(10, ForgeRegistries.MENU_TYPES.getValues().size());
        ForgeRegistries.MENU_TYPES.getValues().forEach(type -> assertTrue(MenuScreens.SCREENS.containsKey(type)));
        assertEquals(2, ForgeRegistries.RECIPE_SERIALIZERS.getValues().size());
        // Two recipe serializers and two recipe types, paired with the two JEI categories checked
        // below.
        assertEquals(2, Registry.RECIPE_TYPE.entries.size());

        assertEquals(2, jei.categories.size());
        assertTrue(jei.categories.containsKey(JEIGTPlugin.MOLECULAR_TRANSFORMING_TYPE));
        assertTrue(jei.categories.containsKey(JEIGTPlugin.AGRO_TRANSFORMING_TYPE));
    }
}
