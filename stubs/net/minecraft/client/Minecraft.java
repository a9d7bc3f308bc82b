// Stand-in for Minecraft 1.19.2's Minecraft: the client, with its font, level, player and the
// screen it shows.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font f_91062_ = new Font();
    public Level f_91073_;
    public LocalPlayer f_91074_;
    public Screen screen;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** Opens a menu the server opened: the menu is built from the server's data, then its screen. */
    public void openMenu(MenuType<?> type, int id, FriendlyByteBuf data, Component title) {
        if (f_91074_ == null) {
            return;
        }
        AbstractContainerMenu menu = type.create(id, f_91074_.inventory, data);
        screen = MenuScreens.create(type, menu, f_91074_.inventory, title);
        // Fixed 427 by 240 here; the client uses the scaled window size.
        screen.init(this, 427, 240);
    }
}
