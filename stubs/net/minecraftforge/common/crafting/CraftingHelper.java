// Stand-in for Forge 1.19.2's CraftingHelper: an item stack read from JSON.
package net.minecraftforge.common.crafting;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Ignores readNBT; Forge also reads an "nbt" field when it is true.
 */
public class CraftingHelper {
    public static ItemStack getItemStack(JsonObject json, boolean readNBT) {
        ResourceLocation id = new ResourceLocation(json.get("item").getAsString());
        Item item = ForgeRegistries.ITEMS.getValue(id);
        if (item == null) {
            throw new IllegalArgumentException("Unknown item '" + id + "'");
        }
        return new ItemStack(item, json.has("count") ? json.get("count").getAsInt() : 1);
    }
}
