// Stand-in for FTB Industrial Contraptions' ElectricBlock: makes, ticks, right-clicks and breaks
// its electric block entity.
package dev.ftb.mods.ftbic.block;

import dev.ftb.mods.ftbic.block.entity.ElectricBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;

public class ElectricBlock extends Block implements EntityBlock {
    public final ElectricBlockInstance electricBlockInstance;

    public ElectricBlock(ElectricBlockInstance instance) {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60918_(SoundType.f_56743_).m_60913_(3.5F, 6F));
        this.electricBlockInstance = instance;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return electricBlockInstance.blockEntitySupplier.create(pos, state);
    }

    @Override
    public void tick(Level level, BlockEntity entity) {
        ((ElectricBlockEntity) entity).tick();
    }

    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return level.m_7702_(pos) instanceof ElectricBlockEntity entity ? entity.rightClick(player, hand, hit) : InteractionResult.PASS;
    }

    @Override
    public void onRemove(Level level, BlockPos pos) {
        if (level.m_7702_(pos) instanceof ElectricBlockEntity entity) {
            entity.onBroken(level, pos);
        }
    }
}
