/*
 * Creates the mod's single network channel and assigns message ids to its packets.
 */
package net.solvitro.gribtweaks.networking;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class GTPacketHandler {
    /**
     * Each side accepts a peer only when its version string equals this one exactly.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("gribtweaks", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    public static void registerPackets() {
        // Ids follow registration order, so EnergyCapacityPacket gets 0 and new packets must be
        // appended after it to keep ids in step on both sides.
        int id = 0;
        INSTANCE.registerMessage(id++, EnergyCapacityPacket.class, EnergyCapacityPacket::encode, EnergyCapacityPacket::decode, EnergyCapacityPacket::handle);
    }
}
