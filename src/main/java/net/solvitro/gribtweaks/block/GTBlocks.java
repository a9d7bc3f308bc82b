/*
 * Declares one block, registered through a Forge deferred register whose entries are created only
 * once that register is attached to the mod event bus.
 */
package net.solvitro.gribtweaks.block;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public interface GTBlocks {

    /**
     * Entries go under the "ftbic" namespace rather than a namespace derived from this package.
     */
    DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS,"ftbic");

    Supplier<Block> ELITE_MACHINE_BLOCK = REGISTRY.register("elite_machine_block",()->new Block(
            BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                    .m_60918_(SoundType.f_56743_)
                    .m_60913_(5,6)
                    .m_60999_())
    );

}
