// Stand-in for Minecraft 1.19.2's BlockEntityType.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds no set of valid blocks, unlike Minecraft's.
 */
public record BlockEntityType<T extends BlockEntity>(BlockEntitySupplier<? extends T> factory) {
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
