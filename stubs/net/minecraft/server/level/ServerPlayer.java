// Stand-in for Minecraft 1.19.2's ServerPlayer: a player on the server with its open menu.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    // f_36096_: the open menu (containerMenu)
    public AbstractContainerMenu f_36096_;
    private int containerCounter;

    public ServerPlayer(Level level) {
        super(level);
    }

    public int nextContainerId() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }
}
