// Stand-in for FTB Industrial Contraptions' ElectricBlockInstance: a machine's properties, built
// with chained calls, and its block, item and block entity type in FTB IC's registers.
package dev.ftb.mods.ftbic.block;

import java.util.function.Supplier;

import dev.ftb.mods.ftbic.FTBIC;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ElectricBlockInstance {
    public final String id;
    public final BlockEntityType.BlockEntitySupplier<BlockEntity> blockEntitySupplier;
    public final Supplier<Block> block;
    public final Supplier<Item> item;
    public final Supplier<BlockEntityType<?>> blockEntity;

    public boolean advanced, rotate3D, noRotation, canBurn;
    public boolean canBeActive = true;
    public int inputItemCount, outputItemCount;
    public Supplier<Double> energyCapacity = () -> 0D;
    public Supplier<Double> maxEnergyInput = () -> 0D;
    public Supplier<Double> maxEnergyOutput = () -> 0D;

    public ElectricBlockInstance(String id, BlockEntityType.BlockEntitySupplier<BlockEntity> blockEntitySupplier) {
        this.id = id;
        this.blockEntitySupplier = blockEntitySupplier;
        this.block = FTBIC.BLOCKS.register(id, () -> new ElectricBlock(this));
        this.item = FTBIC.ITEMS.register(id, () -> new BlockItem(block.get(), new Item.Properties().m_41491_(FTBIC.TAB)));
        this.blockEntity = FTBIC.BLOCK_ENTITIES.register(id, () -> new BlockEntityType<>(blockEntitySupplier));
    }

    public ElectricBlockInstance advanced() {
        advanced = true;
        return this;
    }

    public ElectricBlockInstance rotate3D() {
        rotate3D = true;
        return this;
    }

    public ElectricBlockInstance noRotation() {
        noRotation = true;
        return this;
    }

    public ElectricBlockInstance cantBeActive() {
        canBeActive = false;
        return this;
    }

    public ElectricBlockInstance canBurn() {
        canBurn = true;
        return this;
    }

    public ElectricBlockInstance io(int inputs, int outputs) {
        inputItemCount = inputs;
        outputItemCount = outputs;
        return this;
    }

    public ElectricBlockInstance energyCapacity(Supplier<Double> value) {
        energyCapacity = value;
        return this;
    }

    public ElectricBlockInstance maxEnergyInput(Supplier<Double> value) {
        maxEnergyInput = value;
        return this;
    }

    public ElectricBlockInstance maxEnergyOutput(Supplier<Double> value) {
        maxEnergyOutput = value;
        return this;
    }
}
