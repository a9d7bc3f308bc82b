// Stand-in for Forge 1.19.2's Tags: the forge:ores tags of items and blocks.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class Tags {
    public static class Items {
        public static final TagKey<Item> ORES = TagKey.create("item", new ResourceLocation("forge", "ores"));
    }

    public static class Blocks {
        public static final TagKey<Block> ORES = TagKey.create("block", new ResourceLocation("forge", "ores"));
    }
}
