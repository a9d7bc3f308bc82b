// Stand-in for Minecraft 1.19.2's Ingredient: the items (or an item tag) a recipe slot accepts, read
// from JSON and the network.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of(), null);

    private final List<ItemStack> stacks;
    private final TagKey<Item> tag;

    private Ingredient(List<ItemStack> stacks, TagKey<Item> tag) {
        this.stacks = stacks;
        this.tag = tag;
    }

    /**
     * Empty stacks are kept here; Minecraft leaves them out.
     */
    public static Ingredient of(ItemLike... items) {
        List<ItemStack> stacks = new ArrayList<>();
        for (ItemLike item : items) {
            stacks.add(new ItemStack(item));
        }
        return new Ingredient(stacks, null);
    }

    public ItemStack[] m_43908_() {
        if (tag != null) {
            return ForgeRegistries.ITEMS.tags().getTag(tag).stream().map(ItemStack::new).toArray(ItemStack[]::new);
        }
        return stacks.stream().map(ItemStack::m_41777_).toArray(ItemStack[]::new);
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) {
            return false;
        }
        ItemStack[] items = m_43908_();
        if (items.length == 0) {
            return stack.m_41619_();
        }
        for (ItemStack item : items) {
            if (!stack.m_41619_() && stack.m_150930_(item.m_41720_())) {
                return true;
            }
        }
        return false;
    }

    /** {"item": id}, {"tag": id} or an array of those. */
    public static Ingredient m_43917_(JsonElement json) {
        // An empty array is accepted here, where Minecraft throws, and tags inside an array are
        // turned into their items at once.
        if (json.isJsonArray()) {
            List<ItemStack> stacks = new ArrayList<>();
            json.getAsJsonArray().forEach(e -> stacks.addAll(List.of(m_43917_(e).m_43908_())));
            return new Ingredient(stacks, null);
        }
        JsonObject object = json.getAsJsonObject();
        if (object.has("tag")) {
            return new Ingredient(List.of(), TagKey.create("item", new ResourceLocation(object.get("tag").getAsString())));
        }
        ResourceLocation id = new ResourceLocation(object.get("item").getAsString());
        Item item = ForgeRegistries.ITEMS.getValue(id);
        if (item == null) {
            // Minecraft throws JsonSyntaxException, not IllegalArgumentException.
            throw new IllegalArgumentException("Unknown item '" + id + "'");
        }
        return of(item);
    }

    public void m_43923_(FriendlyByteBuf buffer) {
        ItemStack[] items = m_43908_();
        // Minecraft writes this count as a VarInt.
        buffer.writeInt(items.length);
        for (ItemStack item : items) {
            buffer.m_130055_(item);
        }
    }

    public static Ingredient m_43940_(FriendlyByteBuf buffer) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = buffer.readInt(); i > 0; i--) {
            stacks.add(buffer.m_130267_());
        }
        return new Ingredient(stacks, null);
    }
}
