// Stand-in for Minecraft 1.19.2's AbstractContainerMenu: a menu's type, id, slots and the stack on
// the cursor.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final MenuType<?> menuType;
    public final int f_38840_;
    public final List<Slot> slots = new ArrayList<>();
    public ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    protected Slot m_38897_(Slot slot) {
        slots.add(slot);
        return slot;
    }

    public ItemStack m_142621_() {
        return carried;
    }
}
