/*
 * Battery box for the CV_BATTERY_BOX type, whose generation step fills it without limit.
 */
package net.solvitro.gribtweaks.block.entity.storage;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.solvitro.gribtweaks.block.GTElectricBlocks;
import net.solvitro.gribtweaks.block.entity.storage.base.GTBatteryBoxBlockEntity;

public class CVBatteryBoxBlockEntity extends GTBatteryBoxBlockEntity {

    public CVBatteryBoxBlockEntity(BlockPos pos, BlockState blockState) {
        super(GTElectricBlocks.CV_BATTERY_BOX, pos, blockState);
    }

    /**
     * Energy is set to infinity only when m_5776_ is false; the parent class's tick clamp cuts any
     * value above capacity back down to capacity.
     */
    public void handleGeneration() {
        if (!this.f_58857_.m_5776_()) {
            this.energy = Double.POSITIVE_INFINITY;
        }
    }

}
