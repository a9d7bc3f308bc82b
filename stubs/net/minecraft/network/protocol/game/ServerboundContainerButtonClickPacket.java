// Stand-in for Minecraft 1.19.2's ServerboundContainerButtonClickPacket: a click on a menu button.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ServerboundContainerButtonClickPacket(int containerId, int buttonId) implements Packet<Object> {
}
