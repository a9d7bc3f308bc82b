/*
 * Declares the mod's menu types in one deferred register under the mod's id. Each
 * IForgeMenuType.create factory is handed the window id, the player inventory and the network
 * buffer, so the menu class named must have a constructor of that shape. Menus fetch their own
 * type through these fields' get() in their constructors, which works only once REGISTRY has been
 * attached to the mod event bus and registration has run.
 */
package net.solvitro.gribtweaks.screen;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.solvitro.gribtweaks.GTMOD;
import net.solvitro.gribtweaks.screen.autoblocks.AutoHephaestusForgeMenu;
import net.solvitro.gribtweaks.screen.autoblocks.AutoNatureAltarMenu;
import net.solvitro.gribtweaks.screen.autoblocks.AutoOfferingTableMenu;
import net.solvitro.gribtweaks.screen.generators.QuantumGeneratorMenu;
import net.solvitro.gribtweaks.screen.generators.SolarPanelCustomMenu;
import net.solvitro.gribtweaks.screen.machines.AdvancedAntimatterConstructorMenu;
import net.solvitro.gribtweaks.screen.machines.AgroTransformerMenu;
import net.solvitro.gribtweaks.screen.machines.MolecularTransformerMenu;
import net.solvitro.gribtweaks.screen.machines.OreGeneratorMenu;
import net.solvitro.gribtweaks.screen.storage.BatteryBoxCustomMenu;

/**
 * Menu types of the mod; on the client each builds its menu from the block position the server
 * wrote.
 */
public class GTMenus {
    /**
     * Entries are made when the registry event fires; until then get() on any field below throws.
     */
    public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, GTMOD.MODID);

    /**
     * The string is the registry path under the mod id; client and server need the same one to
     * agree on the menu type.
     */
    public static final RegistryObject<MenuType<BatteryBoxCustomMenu>> CUSTOM_BATTERY_BOX_MENU =
            REGISTRY.register("custom_battery_box_menu", () -> IForgeMenuType.create(BatteryBoxCustomMenu::new));
    public static final RegistryObject<MenuType<SolarPanelCustomMenu>> CUSTOM_SOLAR_PANEL_MENU =
            REGISTRY.register("custom_solar_panel_menu", () -> IForgeMenuType.create(SolarPanelCustomMenu::new));
    public static final RegistryObject<MenuType<MolecularTransformerMenu>> MOLECULAR_TRANSFORMER_MENU =
            REGISTRY.register("molecular_transformer_menu", () -> IForgeMenuType.create(MolecularTransformerMenu::new));
    public static final RegistryObject<MenuType<AgroTransformerMenu>> AGRO_TRANSFORMER_MENU =
            REGISTRY.register("agro_transformer_menu", () -> IForgeMenuType.create(AgroTransformerMenu::new));
    public static final RegistryObject<MenuType<AdvancedAntimatterConstructorMenu>> ADVANCED_ANTIMATTER_CONSTRUCTOR_MENU =
            REGISTRY.register("advanced_antimatter_constructor_menu", () -> IForgeMenuType.create(AdvancedAntimatterConstructorMenu::new));
    public static final RegistryObject<MenuType<OreGeneratorMenu>> ORE_GENERATOR_MENU =
            REGISTRY.register("ore_generator_menu", () -> IForgeMenuType.create(OreGeneratorMenu::new));
    public static final RegistryObject<MenuType<QuantumGeneratorMenu>> QUANTUM_GENERATOR_MENU =
            REGISTRY.register("quantum_generator_menu", () -> IForgeMenuType.create(QuantumGeneratorMenu::new));

    /**
     * Each auto block menu's buffer constructor, used by this factory, reads a block position and
     * looks the block entity up in the player's level.
     */
    public static final RegistryObject<MenuType<AutoNatureAltarMenu>> AUTO_ALTAR_MENU =
            REGISTRY.register("auto_altar_menu", () -> IForgeMenuType.create(AutoNatureAltarMenu::new));
    /**
     * These two ids lack the _menu suffix the others carry; renaming any id changes the registered
     * name.
     */
    public static final RegistryObject<MenuType<AutoOfferingTableMenu>> AUTO_OFFERING_TABLE =
            REGISTRY.register("auto_offering_table", () -> IForgeMenuType.create(AutoOfferingTableMenu::new));
    public static final RegistryObject<MenuType<AutoHephaestusForgeMenu>> AUTO_HEPHAESTUS_FORGE =
            REGISTRY.register("auto_hephaestus_forge", () -> IForgeMenuType.create(AutoHephaestusForgeMenu::new));
}
