/*
 * Battery box bound to the SV_BATTERY_BOX type; it takes all of its storage, side, upgrade and
 * save behaviour unchanged from GTBatteryBoxBlockEntity.
 */
package net.solvitro.gribtweaks.block.entity.storage;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.solvitro.gribtweaks.block.GTElectricBlocks;
import net.solvitro.gribtweaks.block.entity.storage.base.GTBatteryBoxBlockEntity;

public class SVBatteryBoxBlockEntity extends GTBatteryBoxBlockEntity {

    public SVBatteryBoxBlockEntity(BlockPos pos, BlockState blockState) {
        super(GTElectricBlocks.SV_BATTERY_BOX, pos, blockState);
    }

}
