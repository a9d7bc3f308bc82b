// Stand-in for Minecraft 1.19.2's Player: a player in a level with an inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.level.Level;

public class Player {
    public Level f_19853_;
    public final Inventory inventory = new Inventory(this);

    public Player(Level level) {
        this.f_19853_ = level;
    }
}
