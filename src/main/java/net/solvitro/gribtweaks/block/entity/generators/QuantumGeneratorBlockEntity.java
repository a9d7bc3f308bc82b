/*
 * A generator whose handleGeneration adds energy up to its capacity without consuming anything, at
 * most maxEnergyOutput per call. Outside code sets the capacity through setEnergyCapacity, and
 * right-click opens its menu on the server.
 */
package net.solvitro.gribtweaks.block.entity.generators;

import dev.ftb.mods.ftbic.block.entity.generator.GeneratorBlockEntity;
import dev.ftb.mods.ftbic.screen.sync.SyncedData;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.solvitro.gribtweaks.block.GTElectricBlocks;
import net.solvitro.gribtweaks.screen.generators.QuantumGeneratorMenu;

public class QuantumGeneratorBlockEntity extends GeneratorBlockEntity {

    public QuantumGeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(GTElectricBlocks.QUANTUM_GENERATOR, pos, state);
    }

    @Override
    public void writeData(CompoundTag nbt) {
        super.writeData(nbt);
    }

    @Override
    public void readData(CompoundTag nbt) {
        super.readData(nbt);

    }

    /**
     * First clamps energy to capacity, then sets the output transfer limit to the full capacity
     * and tops up by at most maxEnergyOutput. For example, with capacity 1000, energy 900 and
     * output 256, it adds 100. With capacity 0 nothing is added.
     */
    public void handleGeneration() {
        if (energy > energyCapacity) {
            energy = energyCapacity;
        }
        this.maxEnergyOutputTransfer = energyCapacity;
        if (energy < energyCapacity && energyCapacity != 0) {
            energy += Math.min(energyCapacity - energy, this.maxEnergyOutput);
        }
    }

    /**
     * handleGeneration uses this value both as the fill limit and as the transfer limit on its
     * next run.
     */
    public void setEnergyCapacity(double energyCapacity) {
        this.energyCapacity = energyCapacity;
    }

    public InteractionResult rightClick(Player player, InteractionHand hand, BlockHitResult result) {
        if (!this.f_58857_.m_5776_()) {
            this.openMenu((ServerPlayer) player, (id, inventory) ->
                    new QuantumGeneratorMenu(id, inventory, this));
        }

        return InteractionResult.SUCCESS;
    }

    @Override
    public void addSyncData(SyncedData data) {
        super.addSyncData(data);
    }
}
