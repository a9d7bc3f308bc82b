// Stand-in for Minecraft 1.19.2's Level: block entities by position, day time, sky access, a
// recipe manager, dropped items and a tick that runs the block entities' tickers.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private final boolean clientSide;
    private final RecipeManager recipeManager;
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    /** Positions from which the sky cannot be seen. */
    public final Set<BlockPos> roofed = new HashSet<>();
    /** Stacks dropped into the world. */
    public final List<ItemStack> drops = new ArrayList<>();
    public long dayTime;

    public Level(boolean clientSide, RecipeManager recipeManager) {
        this.clientSide = clientSide;
        this.recipeManager = recipeManager;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public RecipeManager m_7465_() {
        return recipeManager;
    }

    public long m_46468_() {
        return dayTime;
    }

    public boolean m_46461_() {
        // First 12000 of each 24000 ticks; Minecraft uses sky darkness, which rain raises.
        return dayTime % 24000L < 12000L;
    }

    public boolean m_45527_(BlockPos pos) {
        return !roofed.contains(pos);
    }

    public boolean m_46749_(BlockPos pos) {
        // Only where a block entity stands; Minecraft asks whether the chunk is loaded.
        return blockEntities.containsKey(pos);
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public BlockEntity setBlock(BlockPos pos, BlockState state) {
        return setBlock(pos, state, null);
    }

    /** Places a block; an entity block gets its block entity, which reads the saved data if given and is then loaded. */
    public BlockEntity setBlock(BlockPos pos, BlockState state, CompoundTag saved) {
        if (state.block() instanceof EntityBlock block) {
            BlockEntity entity = block.newBlockEntity(pos, state);
            entity.f_58857_ = this;
            if (saved != null) {
                entity.load(saved);
            }
            blockEntities.put(pos, entity);
            entity.onLoad();
            return entity;
        }
        return null;
    }

    /** Breaks the block at the position, which drops what it holds. */
    public void destroyBlock(BlockPos pos) {
        BlockEntity entity = blockEntities.get(pos);
        if (entity != null) {
            entity.getBlockState().block().onRemove(this, pos);
            blockEntities.remove(pos);
        }
    }

    public void tick() {
        dayTime++;
        for (BlockEntity entity : List.copyOf(blockEntities.values())) {
            if (entity.getBlockState().block() instanceof EntityBlock block) {
                block.tick(this, entity);
            }
        }
    }
}
