/*
 * Solar panel block entity that takes all generation, upgrades, saving and menu behaviour from
 * GTSolarPanelBlockEntity, bound to the OV_PANEL block type.
 */
package net.solvitro.gribtweaks.block.entity.generators;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.solvitro.gribtweaks.block.GTElectricBlocks;
import net.solvitro.gribtweaks.block.entity.generators.base.GTSolarPanelBlockEntity;

public class OVPanelEntity extends GTSolarPanelBlockEntity {
    public OVPanelEntity(BlockPos pos, BlockState state) {
        super(GTElectricBlocks.OV_PANEL, pos, state);
    }
}
