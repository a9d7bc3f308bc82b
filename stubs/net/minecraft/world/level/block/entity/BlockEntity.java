// Stand-in for Minecraft 1.19.2's BlockEntity, with Forge's onLoad.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    public Level f_58857_;
    public final BlockPos f_58858_;
    private final BlockState state;
    public boolean changed;

    public BlockEntity(BlockPos pos, BlockState state) {
        this.f_58858_ = pos;
        this.state = state;
    }

    public BlockPos m_58899_() {
        return f_58858_;
    }

    public BlockState getBlockState() {
        return state;
    }

    /**
     * Only sets a flag; Minecraft marks the chunk for saving and updates nearby comparators.
     */
    public void m_6596_() {
        changed = true;
    }

    /** Called once the block entity is in its level. */
    public void onLoad() {
    }

    public void load(CompoundTag tag) {
    }

    public CompoundTag save() {
        return new CompoundTag();
    }
}
