// Stand-in for Minecraft 1.19.2's BlockState: a block and the way it faces.
package net.minecraft.world.level.block.state;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;

public record BlockState(Block block, Direction facing) {
}
