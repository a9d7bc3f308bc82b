// Stand-in for Forge 1.19.2's ITag: the values bound to one tag.
package net.minecraftforge.registries.tags;

import java.util.ArrayList;
import java.util.Optional;

import net.minecraft.util.RandomSource;

public class ITag<T> extends ArrayList<T> {
    public Optional<T> getRandomElement(RandomSource random) {
        return isEmpty() ? Optional.empty() : Optional.of(get(random.nextInt(size())));
    }
}
