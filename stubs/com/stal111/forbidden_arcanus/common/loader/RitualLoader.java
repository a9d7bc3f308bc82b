// Stand-in for Forbidden Arcanus' RitualLoader: the rituals the game loaded.
package com.stal111.forbidden_arcanus.common.loader;

import com.stal111.forbidden_arcanus.common.block.entity.forge.ritual.Ritual;

import java.util.ArrayList;
import java.util.List;

public class RitualLoader {
    private static final List<Ritual> RITUALS = new ArrayList<>();

    public static void load(List<Ritual> rituals) {
        RITUALS.clear();
        RITUALS.addAll(rituals);
    }

    public static List<Ritual> getRituals() {
        return RITUALS;
    }
}
