// Stand-in for Forge's mod loader, and the example that starts it. It loads the mods found beside
// META-INF/mods.toml as Forge would (dependencies first): constructs each @Mod class with its own
// mod bus, registers the @Mod.EventBusSubscriber classes, fills the registries from the deferred
// registers, posts the common and client setup events, lets a player join a single-player world and
// hands each @JeiPlugin its registrations. main prints what got registered.
package net.minecraftforge.fml;

import dev.architectury.platform.Platform;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.library.StandInJeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class StandInLoader {
    public final Map<String, IEventBus> modBuses = new LinkedHashMap<>();
    public final List<Class<?>> classes = new ArrayList<>();
    public final Level serverLevel = new Level(false, new RecipeManager());
    public final Level clientLevel = new Level(true, new RecipeManager());
    public final ServerPlayer serverPlayer = new ServerPlayer(serverLevel);
    public final LocalPlayer localPlayer = new LocalPlayer(clientLevel, new ClientPacketListener(serverPlayer));
    public StandInJeiRuntime jei;

    public static void main(String[] args) throws Exception {
        StandInLoader loader = load(Path.of(args.length > 0 ? args[0] : "run/config"));
        System.out.println("Mods: " + loader.modBuses.keySet());
        print("Blocks", ForgeRegistries.BLOCKS);
        print("Items", ForgeRegistries.ITEMS);
        System.out.println("Menu types:");
        ForgeRegistries.MENU_TYPES.getValues().forEach(type -> System.out.println("  " + ForgeRegistries.MENU_TYPES.getKey(type)
                + (MenuScreens.SCREENS.containsKey(type) ? " -> screen bound" : " -> no screen")));
        print("Recipe serializers", ForgeRegistries.RECIPE_SERIALIZERS);
        System.out.println("Recipe types: " + Registry.RECIPE_TYPE.entries.keySet());
        System.out.println("JEI categories:");
        loader.jei.categories.forEach((type, category) -> System.out.println("  " + type.uid() + " \"" + category.getTitle().getString()
                + "\" catalysts " + loader.jei.catalysts.get(type)));
    }

    private static void print(String title, ForgeRegistry<?> registry) {
        System.out.println(title + " (" + registry.getValues().size() + "):");
        registry.getValues().forEach(value -> System.out.println("  " + ((ForgeRegistry<Object>) registry).getKey(value)));
    }

    public static StandInLoader load(Path configFolder) throws Exception {
        StandInLoader loader = new StandInLoader();
        URL toml = StandInLoader.class.getResource("/META-INF/mods.toml");
        Path root = Path.of(toml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                loader.classes.add(Class.forName(name, false, StandInLoader.class.getClassLoader()));
            }
        }
        // mods.toml names the mod first, then what it depends on; dependencies are constructed first
        List<String> ids = new ArrayList<>();
        Matcher matcher = Pattern.compile("modId\\s*=\\s*\"(\\w+)\"").matcher(Files.readString(Path.of(toml.toURI())));
        while (matcher.find()) {
            ids.add(matcher.group(1));
        }
        // Only the first modId moves to the end and the rest keep file order, whereas Forge sorts
        // the full dependency graph.
        ids.add(ids.remove(0));
        Platform.setConfigFolder(configFolder);
        for (String id : ids) {
            for (Class<?> type : loader.classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(id)) {
                    loader.construct(id, type);
                }
            }
        }
        // Forge posts RegisterEvent for every registry, but here only these five and the recipe
        // types are filled.
        loader.fill(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES,
                ForgeRegistries.RECIPE_SERIALIZERS);
        loader.post(new RegisterEvent(Registry.f_122914_.location(), (name, value) -> Registry.RECIPE_TYPE.entries.put(name, (net.minecraft.world.item.crafting.RecipeType<?>) value)));
        // Forge dispatches setup events to the mods in parallel, but here each bus gets them in
        // turn on this thread.
        loader.post(new FMLCommonSetupEvent());
        loader.post(new FMLClientSetupEvent());
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91073_ = loader.clientLevel;
        minecraft.f_91074_ = loader.localPlayer;
        loader.runJei();
        return loader;
    }

    private void construct(String id, Class<?> modClass) throws Exception {
        IEventBus bus = new EventBus();
        modBuses.put(id, bus);
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(bus));
        modClass.getConstructor().newInstance();
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(id) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        Language.load(id);
    }

    @SuppressWarnings("unchecked")
    private void fill(ForgeRegistry<?>... registries) {
        for (ForgeRegistry<?> registry : registries) {
            BiConsumer<ResourceLocation, Object> registrar = (name, value) -> ((ForgeRegistry<Object>) registry).register(name, value);
            post(new RegisterEvent(registry.name, registrar));
        }
    }

    private void post(Event event) {
        modBuses.values().forEach(bus -> bus.post(event));
    }

    /** Hands each @JeiPlugin its registrations, as JEI does when the player joins the world. */
    public StandInJeiRuntime runJei() throws Exception {
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(JeiPlugin.class)) {
                jei = StandInJeiRuntime.run((IModPlugin) type.getConstructor().newInstance());
            }
        }
        return jei;
    }
}
