// Stand-in for Minecraft 1.19.2's NonNullList: a list with a default value.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public class NonNullList<E> extends ArrayList<E> {
    @SafeVarargs
    public static <E> NonNullList<E> m_122783_(E defaultValue, E... elements) {
        NonNullList<E> list = new NonNullList<>();
        list.addAll(List.of(elements));
        return list;
    }
}
