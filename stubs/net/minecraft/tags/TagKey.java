// Stand-in for Minecraft 1.19.2's TagKey: a tag's name in a registry, one instance per name.
package net.minecraft.tags;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(String registry, ResourceLocation location) {
    private static final Map<TagKey<?>, TagKey<?>> INTERNED = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> TagKey<T> create(String registry, ResourceLocation location) {
        TagKey<T> key = new TagKey<>(registry, location);
        return (TagKey<T>) INTERNED.computeIfAbsent(key, k -> k);
    }
}
