// Stand-in for FTB Industrial Contraptions' FTBICElectricBlocks: its own machines (one here).
package dev.ftb.mods.ftbic.block;

import java.util.ArrayList;
import java.util.List;

import dev.ftb.mods.ftbic.block.entity.ElectricBlockEntity;

public class FTBICElectricBlocks {
    public static final List<ElectricBlockInstance> ALL = new ArrayList<>();

    public static final ElectricBlockInstance MACERATOR = new ElectricBlockInstance("macerator",
            (pos, state) -> new ElectricBlockEntity(FTBICElectricBlocks.MACERATOR, pos, state)).canBurn().io(1, 1);

    static {
        ALL.add(MACERATOR);
    }

    public static void init() {
    }
}
