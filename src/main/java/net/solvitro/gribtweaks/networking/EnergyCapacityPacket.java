/*
 * Carries a requested energy capacity and a block position from client to server, written as a
 * double and then the position. On arrival the server validates both and sets the capacity only on
 * the QuantumGeneratorBlockEntity whose menu the sender has open.
 */
package net.solvitro.gribtweaks.networking;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.solvitro.gribtweaks.block.entity.generators.QuantumGeneratorBlockEntity;
import net.solvitro.gribtweaks.screen.generators.QuantumGeneratorMenu;

public class EnergyCapacityPacket {
    private double energyCapacity;

    private BlockPos pos;

    public EnergyCapacityPacket(double energyCapacity, BlockPos pos) {
        this.energyCapacity = energyCapacity;
        this.pos = pos;
    }

    /**
     * The field order here must match decode: the double first, then the position.
     */
    public static void encode(EnergyCapacityPacket msg, FriendlyByteBuf buffer) {
        buffer.writeDouble(msg.energyCapacity);
        buffer.m_130064_(msg.pos);
    }

    public static EnergyCapacityPacket decode(FriendlyByteBuf buffer) {
        return new EnergyCapacityPacket(buffer.readDouble(), buffer.m_130135_());
    }

    public static void handle(EnergyCapacityPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The checks and the write to the block entity go onto the server's work queue instead of
        // running on the network thread.
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            // Rejects NaN, infinite and negative values, and drops the packet when there is no
            // sender or the level's m_46749_ check on the position fails.
            if (sender != null && Double.isFinite(msg.energyCapacity) && msg.energyCapacity >= 0
                    && sender.f_19853_.m_46749_(msg.pos)) {
                // Only the generator whose menu the sender has open may be set.
                if (sender.f_19853_.m_7702_(msg.pos) instanceof QuantumGeneratorBlockEntity blockEntity
                        && sender.f_36096_ instanceof QuantumGeneratorMenu menu && menu.getBlockEntity() == blockEntity) {
                    blockEntity.setEnergyCapacity(msg.energyCapacity);
                }
            }
        });

        // The packet is marked handled straight away, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }

}
