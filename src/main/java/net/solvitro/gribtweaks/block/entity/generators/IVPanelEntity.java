/*
 * Solar panel block entity that takes all generation, upgrades, saving and menu behaviour from
 * GTSolarPanelBlockEntity, bound to the IV_PANEL block type.
 */
package net.solvitro.gribtweaks.block.entity.generators;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.solvitro.gribtweaks.block.GTElectricBlocks;
import net.solvitro.gribtweaks.block.entity.generators.base.GTSolarPanelBlockEntity;

public class IVPanelEntity extends GTSolarPanelBlockEntity {
    public IVPanelEntity(BlockPos pos, BlockState state) {
        super(GTElectricBlocks.IV_PANEL, pos, state);
    }
}
