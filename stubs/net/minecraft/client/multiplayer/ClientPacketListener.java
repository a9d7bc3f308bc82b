// Stand-in for Minecraft 1.19.2's ClientPacketListener: the client's connection to the server,
// here to the server player of this process; it keeps the vanilla packets it sent.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    public final ServerPlayer serverPlayer;
    public final List<Packet<?>> sent = new ArrayList<>();

    public ClientPacketListener(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    public void m_104955_(Packet<?> packet) {
        // Only kept in sent here; unlike Minecraft, nothing goes to the server.
        sent.add(packet);
    }
}
