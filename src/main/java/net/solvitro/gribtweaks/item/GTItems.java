/*
 * Declares item entries in the ftbic namespace through one Forge DeferredRegister, so each item
 * object is built by its factory only when the registry's registration runs, not when this
 * interface loads. Constants here are implicitly static and initialize top to bottom, each calling
 * REGISTRY.register. The helpers cover block items, plain items and material entries, and material
 * entries are also collected in MATERIALS.
 */
package net.solvitro.gribtweaks.item;

import dev.ftb.mods.ftbic.FTBIC;
import dev.ftb.mods.ftbic.item.MaterialItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.solvitro.gribtweaks.block.GTBlocks;

public interface GTItems {
	/**
	 * Uses the "ftbic" namespace, not a gribtweaks one, so each id below becomes ftbic:<id>.
	 */
	DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "ftbic");

	/**
	 * sup.get() runs inside the lambda, so the block is fetched only when the item is constructed
	 * during registration, not at this call, when the block supplier may not yet hold a value.
	 */
	static Supplier<BlockItem> blockItem(String id, Supplier<Block> sup) {
		return REGISTRY.register(id, () -> new BlockItem(sup.get(), new Item.Properties().m_41491_(FTBIC.TAB)));
	}

	static Supplier<Item> basicItem(String id) {
		return REGISTRY.register(id, () -> new Item(new Item.Properties().m_41491_(FTBIC.TAB)));
	}

	/**
	 * Has to stay above the material(...) constants: interface fields initialize in textual order,
	 * and material() adds to this list, which would still be null if it were declared later.
	 */
	List<MaterialItem> MATERIALS = new ArrayList<>();

	/**
	 * Wraps id in a MaterialItem, stores the registered supplier in its item field and records it
	 * in MATERIALS; for example, material("upgrade_template") yields an entry backed by
	 * ftbic:upgrade_template.
	 */
	static MaterialItem material(String id) {
		MaterialItem material = new MaterialItem(id);
		material.item = basicItem(id);
		MATERIALS.add(material);
		return material;
	}

	Supplier<BlockItem> ELITE_MACHINE_BLOCK = blockItem("elite_machine_block", GTBlocks.ELITE_MACHINE_BLOCK);
	MaterialItem UPGRADE_TEMPLATE = material("upgrade_template");
	MaterialItem ADVANCED_UPGRADE_TEMPLATE = material("advanced_upgrade_template");

	/**
	 * Each register call gets its own factory lambda, so every id maps to a separate item instance
	 * even when several share a class and stack size, as these three modules do.
	 */
	Supplier<Item> WATER_MODULE = REGISTRY.register("water_module", () -> new AgroModuleItem(1));
	Supplier<Item> LIGHT_MODULE = REGISTRY.register("light_module", () -> new AgroModuleItem(1));
	Supplier<Item> FERTILIZER_MODULE = REGISTRY.register("fertilizer_module", () -> new AgroModuleItem(1));

	Supplier<Item> BATTERY_BOX_ENERGY_UPGRADE = REGISTRY.register("battery_box_energy_upgrade", () -> new GTBatteryBoxUpgradeItem(1));

	Supplier<Item> MOLECULAR_ENERGY_UPGRADE = REGISTRY.register("molecular_energy_upgrade", () -> new GTMolecularUpgradeItem(4));
	Supplier<Item> MOLECULAR_OUTPUT_BONUS_UPGRADE = REGISTRY.register("molecular_output_bonus_upgrade", () -> new GTMolecularUpgradeItem(1));

	Supplier<Item> CONSTRUCTOR_MULTIPLIER_UPGRADE = REGISTRY.register("constructor_multiplier_upgrade", () -> new AdvancedAntimatterConstructorUpgradeItem(8));

	Supplier<Item> ORES_FORTUNE_UPGRADE = REGISTRY.register("ores_fortune_upgrade", () -> new OreGeneratorUpgradeItem(6));
	Supplier<Item> ORES_STACK_BONUS_UPGRADE = REGISTRY.register("ores_stack_bonus_upgrade", () -> new OreGeneratorUpgradeItem(1));

	Supplier<Item> SOLAR_PANEL_SUN_UPGRADE = REGISTRY.register("solar_panel_sun_upgrade", () -> new GTPanelUpgradeItem(1));
	Supplier<Item> SOLAR_PANEL_LV_CAPACITY_UPGRADE = REGISTRY.register("solar_panel_lv_capacity_upgrade", () -> new GTPanelUpgradeItem(1));
	Supplier<Item> SOLAR_PANEL_MV_CAPACITY_UPGRADE = REGISTRY.register("solar_panel_mv_capacity_upgrade", () -> new GTPanelUpgradeItem(1));
	Supplier<Item> SOLAR_PANEL_HV_CAPACITY_UPGRADE = REGISTRY.register("solar_panel_hv_capacity_upgrade", () -> new GTPanelUpgradeItem(1));
	Supplier<Item> SOLAR_PANEL_EV_CAPACITY_UPGRADE = REGISTRY.register("solar_panel_ev_capacity_upgrade", () -> new GTPanelUpgradeItem(1));

	Supplier<Item> OFFERING_TABLE_INFINITY_SPIRIT_UPGRADE = REGISTRY.register("offering_table_infinity_spirit_upgrade", () -> new GTOfferingTableUpgradeItem(1));
}
