// Stand-in for Minecraft 1.19.2's BlockPos: a block position.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public BlockPos m_7494_() {
        return relative(Direction.UP);
    }

    public BlockPos relative(Direction side) {
        return new BlockPos(x + side.x, y + side.y, z + side.z);
    }
}
