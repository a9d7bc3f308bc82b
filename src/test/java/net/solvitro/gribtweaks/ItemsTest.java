/*
 * Loads the mod and checks item properties: the maximum stack sizes of several items, and the
 * single tooltip line each upgrade or module shows, as read from the language file.
 */
package net.solvitro.gribtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.solvitro.gribtweaks.item.GTItems;

import org.junit.jupiter.api.Test;

class ItemsTest {
    @Test
    void itemsStackAsRegisteredAndTheirTooltipsComeFromTheLangFile() throws Exception {
        ModTestSupport.load();

        assertEquals(64, new ItemStack(GTItems.ELITE_MACHINE_BLOCK.get()).m_41741_());
        assertEquals(64, new ItemStack(GTItems.ADVANCED_UPGRADE_TEMPLATE.item.get()).m_41741_());
        // Expected maximum stack sizes per item; Map.of has no set order, but each entry is
        // checked on its own.
        Map<Supplier<Item>, Integer> stackSizes = Map.of(GTItems.WATER_MODULE, 1, GTItems.MOLECULAR_ENERGY_UPGRADE, 4,
                GTItems.CONSTRUCTOR_MULTIPLIER_UPGRADE, 8, GTItems.ORES_FORTUNE_UPGRADE, 6, GTItems.SOLAR_PANEL_SUN_UPGRADE, 1);
        stackSizes.forEach((item, size) -> assertEquals(size, new ItemStack(item.get()).m_41741_()));

        Map<Supplier<Item>, String> tooltips = Map.of(
                GTItems.FERTILIZER_MODULE, "Module for the Agro Transformer",
                GTItems.BATTERY_BOX_ENERGY_UPGRADE, "Upgrade for the SV and CV Battery Boxes",
                GTItems.MOLECULAR_OUTPUT_BONUS_UPGRADE, "Upgrade for the Molecular and Agro Transformers",
                GTItems.CONSTRUCTOR_MULTIPLIER_UPGRADE, "Upgrade for the Advanced Antimatter Constructor",
                GTItems.ORES_STACK_BONUS_UPGRADE, "Upgrade for the Ore Generator",
                GTItems.SOLAR_PANEL_EV_CAPACITY_UPGRADE, "Upgrade for the Solar Panels",
                GTItems.OFFERING_TABLE_INFINITY_SPIRIT_UPGRADE, "Upgrade for the Auto Offering Table");
        tooltips.forEach((item, line) -> {
            List<Component> lines = new ArrayList<>();
            // The tooltip is built with a null level and the normal flag, and must produce exactly
            // one line with the given text.
            item.get().m_7373_(new ItemStack(item.get()), null, lines, TooltipFlag.NORMAL);
            assertEquals(List.of(line), lines.stream().map(Component::getString).toList());
        });
    }
}
