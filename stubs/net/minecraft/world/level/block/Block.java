// Stand-in for Minecraft 1.19.2's Block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Block implements ItemLike {
    public final BlockBehaviour.Properties properties;
    /** Set by the block's BlockItem. */
    public Item item;

    public Block(BlockBehaviour.Properties properties) {
        this.properties = properties;
    }

    /**
     * With no BlockItem this gives null, where Minecraft gives air.
     */
    @Override
    public Item m_5456_() {
        return item;
    }

    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        if (!level.m_5776_() && !stack.m_41619_()) {
            level.drops.add(stack);
        }
    }

    /** Called when the block is broken. */
    public void onRemove(Level level, BlockPos pos) {
    }
}
