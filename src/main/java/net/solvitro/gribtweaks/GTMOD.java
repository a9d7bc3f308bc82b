/*
 * Forge entry point for the "gribtweaks" mod. At mod load the constructor registers network
 * packets, queues commonSetup on the mod event bus, calls GTElectricBlocks.init(), registers this
 * instance on the Forge game bus and attaches every deferred register in REGISTERS to the mod bus.
 * Later, commonSetup loads the SNBT config file from the platform config folder and then calls
 * GTConfig.init(). On the client only, the nested ClientModEvents binds each menu type to the
 * screen class that renders it.
 */
package net.solvitro.gribtweaks;

import com.mojang.logging.LogUtils;

import dev.architectury.platform.Platform;

import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.solvitro.gribtweaks.block.GTBlocks;
import net.solvitro.gribtweaks.block.GTElectricBlocks;
import net.solvitro.gribtweaks.item.GTItems;
import net.solvitro.gribtweaks.networking.GTPacketHandler;
import net.solvitro.gribtweaks.recipe.GTModRecipes;
import net.solvitro.gribtweaks.screen.GTMenus;
import net.solvitro.gribtweaks.screen.autoblocks.AutoHephaestusForgeScreen;
import net.solvitro.gribtweaks.screen.autoblocks.AutoNatureAltarScreen;
import net.solvitro.gribtweaks.screen.autoblocks.AutoOfferingTableScreen;
import net.solvitro.gribtweaks.screen.generators.QuantumGeneratorScreen;
import net.solvitro.gribtweaks.screen.generators.SolarPanelCustomScreen;
import net.solvitro.gribtweaks.screen.machines.AdvancedAntimatterConstructorScreen;
import net.solvitro.gribtweaks.screen.machines.AgroTransformerScreen;
import net.solvitro.gribtweaks.screen.machines.MolecularTransformerScreen;
import net.solvitro.gribtweaks.screen.machines.OreGeneratorScreen;
import net.solvitro.gribtweaks.screen.storage.BatteryBoxCustomScreen;

import org.slf4j.Logger;

@Mod(GTMOD.MODID)
@Mod.EventBusSubscriber(modid = GTMOD.MODID)
public class GTMOD {
    public static final String MODID = "gribtweaks";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Silences the deprecation and removal warnings raised by calls in this constructor.
     */
    @SuppressWarnings({"removal", "deprecation"})
    public GTMOD() {
        // The mod bus carries lifecycle and registry events; it is separate from
        // MinecraftForge.EVENT_BUS, the game bus used below.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        GTPacketHandler.registerPackets();

        // commonSetup is only queued here; it runs later, during the common setup phase.
        modEventBus.addListener(this::commonSetup);
        GTElectricBlocks.init();
        MinecraftForge.EVENT_BUS.register(this);
        // REGISTERS is static, so it is already filled when this instance constructor runs even
        // though it is declared further down; each register attaches to the mod bus so its entries
        // are created during registry events.
        REGISTERS.forEach(e -> e.register(modEventBus));

    }

    /**
     * A new deferred register must be added to this immutable list, otherwise the constructor does
     * not register its entries.
     */
    public static final List<DeferredRegister<?>> REGISTERS = List.of(
            GTMenus.REGISTRY,
            GTBlocks.REGISTRY,
            GTItems.REGISTRY,
            GTModRecipes.REGISTRY,
            GTModRecipes.REGISTRY_TYPE
    );

    /**
     * Runs on both client and server during common setup, after registration.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        var path = Platform.getConfigFolder().resolve("gtmod-common.snbt");
        // Loading replaces defaults with file values; init() then applies the IV flag.
        GTConfig.CONFIG.load(path);
        GTConfig.init();
    }

    /**
     * Dist.CLIENT keeps this subscriber off dedicated servers, where the screen classes it
     * references are not usable.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Binds each menu type to its screen factory; a menu opened without a binding here has
            // no screen on the client.
            MenuScreens.m_96206_(GTMenus.CUSTOM_BATTERY_BOX_MENU.get(), (menu, inventory, title) ->
                    new BatteryBoxCustomScreen(menu, inventory, title));
            MenuScreens.m_96206_(GTMenus.CUSTOM_SOLAR_PANEL_MENU.get(), (menu, inventory, title) ->
                    new SolarPanelCustomScreen(menu, inventory, title));
            MenuScreens.m_96206_(GTMenus.MOLECULAR_TRANSFORMER_MENU.get(), (menu, inventory, title) ->
                    new MolecularTransformerScreen(menu, inventory, title));
            MenuScreens.m_96206_(GTMenus.AGRO_TRANSFORMER_MENU.get(), (menu, inventory, title) ->
                    new AgroTransformerScreen(menu, inventory, title));
            MenuScreens.m_96206_(GTMenus.ADVANCED_ANTIMATTER_CONSTRUCTOR_MENU.get(), (menu, inventory, title) ->
                    new AdvancedAntimatterConstructorScreen(menu, inventory, title));
            MenuScreens.m_96206_(GTMenus.ORE_GENERATOR_MENU.get(), (menu, inventory, title) ->
                    new OreGeneratorScreen(menu, inventory, title));
            MenuScreens.m_96206_(GTMenus.QUANTUM_GENERATOR_MENU.get(), (menu, inventory, title) ->
                    new QuantumGeneratorScreen(menu, inventory, title));

            // The three auto-block menus follow the same pattern: each factory passes the menu,
            // player inventory and title straight to its screen constructor.
            MenuScreens.m_96206_(GTMenus.AUTO_ALTAR_MENU.get(), (menu, inventory, title) ->
                    new AutoNatureAltarScreen(menu, inventory, title));
            MenuScreens.m_96206_(GTMenus.AUTO_OFFERING_TABLE.get(), (menu, inventory, title) ->
                    new AutoOfferingTableScreen(menu, inventory, title));
            MenuScreens.m_96206_(GTMenus.AUTO_HEPHAESTUS_FORGE.get(), (menu, inventory, title) ->
                    new AutoHephaestusForgeScreen(menu, inventory, title));

        }
    }
}
