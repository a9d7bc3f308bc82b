package net.solvitro.gribtweaks;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.ftb.mods.ftbic.block.ElectricBlock;
import dev.ftb.mods.ftbic.block.ElectricBlockInstance;
import dev.ftb.mods.ftbic.block.entity.ElectricBlockEntity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.fml.StandInLoader;

/**
 * Loads the mod through the example's loader (once per test JVM) and plays the game's part:
 * placing, ticking, right-clicking and breaking machines, loading recipes, drawing screens.
 */
public final class ModTestSupport {
    /**
     * One loader for the whole JVM. All tests share its levels and player, so each test places its
     * machines at its own positions.
     */
    private static StandInLoader loader;

    private ModTestSupport() {
    }

    /** The mod as loaded with the given gtmod-common.snbt text (null: none) in its config folder. */
    public static StandInLoader load(String config) throws Exception {
        // Only the first call builds the loader; a config passed later is ignored.
        if (loader == null) {
            Path folder = Files.createTempDirectory("gtmod-config");
            if (config != null) {
                Files.writeString(folder.resolve("gtmod-common.snbt"), config);
            }
            loader = StandInLoader.load(folder);
        }
        return loader;
    }

    public static StandInLoader load() throws Exception {
        return load(null);
    }

    /** Places the machine in the server level, and its client copy in the client level. */
    @SuppressWarnings("unchecked")
    public static <T extends ElectricBlockEntity> T place(ElectricBlockInstance machine, BlockPos pos, Direction facing) {
        // load must have run first, since every method here uses loader. The client copy is placed
        // first, and the entity the server level's setBlock gives back is the one returned.
        BlockState state = new BlockState(machine.block.get(), facing);
        loader.clientLevel.setBlock(pos, state);
        return (T) loader.serverLevel.setBlock(pos, state);
    }

    /** The client copy of a placed machine. */
    @SuppressWarnings("unchecked")
    public static <T extends ElectricBlockEntity> T client(BlockPos pos) {
        return (T) loader.clientLevel.m_7702_(pos);
    }

    /** Saves the machine, places a new one and loads the save into it, as a chunk reload would. */
    @SuppressWarnings("unchecked")
    public static <T extends ElectricBlockEntity> T reload(ElectricBlockEntity entity) {
        // The entity is saved before it is destroyed. The destroy's drops are cleared so drop
        // checks after a reload see only later breaks.
        CompoundTag saved = entity.save();
        loader.serverLevel.destroyBlock(entity.f_58858_);
        loader.serverLevel.drops.clear();
        // A new entity at the same position and state gets the saved tag.
        return (T) loader.serverLevel.setBlock(entity.f_58858_, entity.getBlockState(), saved);
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Only the server level ticks.
            loader.serverLevel.tick();
        }
    }

    /** Right-clicks the machine as the server player; returns the screen the client opened. */
    public static Screen rightClick(BlockPos pos) {
        Level level = loader.serverLevel;
        ElectricBlock block = (ElectricBlock) level.m_7702_(pos).getBlockState().block();
        // The hit is on the top face. The result is whatever screen the client holds after the
        // click.
        block.use(level.m_7702_(pos).getBlockState(), level, pos, loader.serverPlayer, InteractionHand.MAIN_HAND, new BlockHitResult(pos, Direction.UP));
        return Minecraft.m_91087_().screen;
    }

    /** What drawing the screen with the mouse at the given place recorded. */
    public static List<String> render(Screen screen, int mouseX, int mouseY) {
        // The log is cleared first so only this draw is returned. It is copied so later draws
        // don't change the result.
        RenderSystem.LOG.clear();
        screen.m_6305_(new PoseStack(), mouseX, mouseY, 0);
        return new ArrayList<>(RenderSystem.LOG);
    }

    /** Loads recipe JSON files (id, text, id, text...) into both levels, as the game does. */
    public static void recipes(String... idsAndJson) {
        Map<ResourceLocation, JsonElement> files = new LinkedHashMap<>();
        // An odd count throws on the missing text. A repeated id keeps its last text; otherwise
        // files keep their given order.
        for (int i = 0; i < idsAndJson.length; i += 2) {
            files.put(new ResourceLocation(idsAndJson[i]), JsonParser.parseString(idsAndJson[i + 1]));
        }
        // Both levels get the same files, so client copies see the recipes too.
        loader.serverLevel.m_7465_().apply(files);
        loader.clientLevel.m_7465_().apply(files);
    }
}
