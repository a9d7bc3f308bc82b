// Stand-in for FTB Industrial Contraptions' GeneratorBlockEntity: each server tick it generates, then
// passes energy on through its output sides into the neighbours' insertEnergy, at most
// maxEnergyOutputTransfer a tick.
package dev.ftb.mods.ftbic.block.entity.generator;

import dev.ftb.mods.ftbic.block.ElectricBlockInstance;
import dev.ftb.mods.ftbic.block.entity.ElectricBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class GeneratorBlockEntity extends ElectricBlockEntity {
    public double maxEnergyOutputTransfer;

    public GeneratorBlockEntity(ElectricBlockInstance type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void initProperties() {
        super.initProperties();
        maxEnergyOutputTransfer = maxEnergyOutput;
    }

    @Override
    public void tick() {
        super.tick();
        if (f_58857_.m_5776_()) {
            return;
        }
        handleGeneration();
        double left = Math.min(energy, maxEnergyOutputTransfer);
        for (Direction side : Direction.values()) {
            if (left > 0 && isValidEnergyOutputSide(side)
                    && f_58857_.m_7702_(f_58858_.relative(side)) instanceof ElectricBlockEntity neighbour
                    && neighbour.isValidEnergyInputSide(side.getOpposite())) {
                double moved = neighbour.insertEnergy(left, false);
                left -= moved;
                energy -= moved;
            }
        }
    }

    public void handleGeneration() {
    }

    public boolean isValidEnergyOutputSide(Direction side) {
        return true;
    }
}
