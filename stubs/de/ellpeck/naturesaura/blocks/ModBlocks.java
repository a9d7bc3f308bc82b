// Stand-in for Nature's Aura's ModBlocks: the nature altar and its item.
package de.ellpeck.naturesaura.blocks;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

public class ModBlocks {
    public static final Block NATURE_ALTAR = new Block(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60918_(SoundType.f_56743_));

    static {
        new BlockItem(NATURE_ALTAR, new Item.Properties());
    }
}
