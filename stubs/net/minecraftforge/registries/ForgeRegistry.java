// Stand-in for Forge 1.19.2's ForgeRegistry: a named registry of values with their tags.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.tags.ITagManager;

/**
 * Tags start empty and stay empty unless code adds to an ITag, since no tag data is loaded; Forge
 * fills them from data packs.
 */
public class ForgeRegistry<T> {
    public final ResourceLocation name;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
    private final ITagManager<T> tags = new ITagManager<>();

    public ForgeRegistry(String name) {
        this.name = new ResourceLocation(name);
    }

    public void register(ResourceLocation key, T value) {
        if (entries.putIfAbsent(key, value) != null) {
            throw new IllegalStateException("Duplicate registration " + key + " in " + name);
        }
    }

    public T getValue(ResourceLocation key) {
        return entries.get(key);
    }

    public ResourceLocation getKey(T value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Collection<T> getValues() {
        return entries.values();
    }

    public ITagManager<T> tags() {
        return tags;
    }
}
