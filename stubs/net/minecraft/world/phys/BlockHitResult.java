// Stand-in for Minecraft 1.19.2's BlockHitResult: the block and side a player clicked.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public record BlockHitResult(BlockPos pos, Direction side) {
}
