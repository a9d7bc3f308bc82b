// Stand-in for Minecraft 1.19.2's ItemStack: an item with a count; saved by registry name.
package net.minecraft.world.item;

import java.util.stream.Stream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public static ItemStack of(CompoundTag tag) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.getString("id")));
        return item == null ? f_41583_ : new ItemStack(item, tag.getInt("Count"));
    }

    public CompoundTag save(CompoundTag tag) {
        tag.putString("id", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
        // Minecraft saves the count as a byte tag.
        tag.putInt("Count", count);
        return tag;
    }

    public boolean m_41619_() {
        return this == f_41583_ || item == null || count <= 0;
    }

    /**
     * Gives null when empty, where Minecraft gives the air item.
     */
    public Item m_41720_() {
        return m_41619_() ? null : item;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        if (this != f_41583_) {
            this.count = count;
        }
    }

    public void m_41769_(int amount) {
        m_41764_(count + amount);
    }

    public void m_41774_(int amount) {
        m_41764_(count - amount);
    }

    public ItemStack m_41777_() {
        return m_41619_() ? f_41583_ : new ItemStack(item, count);
    }

    public int m_41741_() {
        return m_41619_() ? 64 : item.maxStackSize;
    }

    /**
     * An empty stack therefore matches null here rather than air.
     */
    public boolean m_150930_(Item item) {
        return m_41720_() == item;
    }

    public Stream<TagKey<Item>> m_204131_() {
        return m_41619_() ? Stream.empty() : ForgeRegistries.ITEMS.tags().getTagsOf(item);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + (m_41619_() ? "air" : ForgeRegistries.ITEMS.getKey(item));
    }
}
