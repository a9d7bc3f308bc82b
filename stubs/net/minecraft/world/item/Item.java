// Stand-in for Minecraft 1.19.2's Item: an item type with its stack size, tab and tooltip.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    public final int maxStackSize;
    public final CreativeModeTab tab;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.tab = properties.tab;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> components, TooltipFlag flag) {
    }

    public static class Properties {
        int maxStackSize = 64;
        CreativeModeTab tab;

        public Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties m_41491_(CreativeModeTab tab) {
            this.tab = tab;
            return this;
        }
    }
}
