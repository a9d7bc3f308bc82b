// Stand-in for Forge 1.19.2's ITagManager: the tags of one registry.
package net.minecraftforge.registries.tags;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;

public class ITagManager<T> {
    private final Map<TagKey<T>, ITag<T>> tags = new LinkedHashMap<>();

    public ITag<T> getTag(TagKey<T> key) {
        return tags.computeIfAbsent(key, k -> new ITag<>());
    }

    public Stream<TagKey<T>> getTagsOf(T value) {
        return tags.entrySet().stream().filter(e -> e.getValue().contains(value)).map(Map.Entry::getKey);
    }
}
