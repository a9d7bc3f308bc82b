// Stand-in for FTB Industrial Contraptions' ElectricBlockEntity: energy, input and output slots as
// an item handler, a charge battery slot, upgrades, NBT, menus and synced data.
package dev.ftb.mods.ftbic.block.entity;

import dev.ftb.mods.ftbic.block.ElectricBlockInstance;
import dev.ftb.mods.ftbic.recipe.RecipeCache;
import dev.ftb.mods.ftbic.screen.sync.SyncedData;

import io.netty.buffer.Unpooled;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class ElectricBlockEntity extends BlockEntity implements IItemHandler {
    public interface MenuFactory {
        AbstractContainerMenu create(int id, Inventory inventory);
    }

    public final ElectricBlockInstance electricBlockInstance;
    public ItemStack[] inputItems;
    public ItemStack[] outputItems;
    public final ItemStackHandler chargeBatteryInventory = new ItemStackHandler(1);
    public double energy;
    public double energyCapacity;
    public double maxInputEnergy;
    public double maxEnergyOutput;
    public boolean active;

    public ElectricBlockEntity(ElectricBlockInstance type, BlockPos pos, BlockState state) {
        super(pos, state);
        this.electricBlockInstance = type;
        inputItems = new ItemStack[type.inputItemCount];
        outputItems = new ItemStack[type.outputItemCount];
        Arrays.fill(inputItems, ItemStack.f_41583_);
        Arrays.fill(outputItems, ItemStack.f_41583_);
        initProperties();
    }

    /** Sets the properties from the block's instance. */
    public void initProperties() {
        energyCapacity = electricBlockInstance.energyCapacity.get();
        maxInputEnergy = electricBlockInstance.maxEnergyInput.get();
        maxEnergyOutput = electricBlockInstance.maxEnergyOutput.get();
    }

    /** Sets the properties anew; subclasses then apply their upgrades. */
    public void upgradesChanged() {
        initProperties();
    }

    @Override
    public void onLoad() {
        upgradesChanged();
    }

    public void tick() {
    }

    public double insertEnergy(double maxInsert, boolean simulate) {
        if (energy >= energyCapacity) {
            return 0;
        }
        double inserted = Math.min(maxInsert, Math.min(energyCapacity - energy, maxInputEnergy));
        if (!simulate) {
            energy += inserted;
        }
        return inserted;
    }

    public boolean isValidEnergyInputSide(Direction side) {
        return true;
    }

    public Direction getFacing(Direction def) {
        return getBlockState().facing() == null ? def : getBlockState().facing();
    }

    public RecipeCache getRecipeCache() {
        return f_58857_ == null ? null : new RecipeCache();
    }

    public void writeData(CompoundTag nbt) {
        nbt.m_128347_("Energy", energy);
        nbt.m_128365_("Inventory", items().serializeNBT());
        nbt.m_128365_("ChargeBattery", chargeBatteryInventory.serializeNBT());
    }

    public void readData(CompoundTag nbt) {
        energy = nbt.m_128459_("Energy");
        ItemStackHandler items = new ItemStackHandler(getSlots());
        items.deserializeNBT(nbt.getCompound("Inventory"));
        for (int i = 0; i < getSlots(); i++) {
            setStackInSlot(i, items.getStackInSlot(i));
        }
        chargeBatteryInventory.deserializeNBT(nbt.getCompound("ChargeBattery"));
    }

    private ItemStackHandler items() {
        ItemStackHandler items = new ItemStackHandler(getSlots());
        for (int i = 0; i < getSlots(); i++) {
            items.setStackInSlot(i, getStackInSlot(i));
        }
        return items;
    }

    @Override
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        writeData(tag);
        return tag;
    }

    @Override
    public void load(CompoundTag tag) {
        readData(tag);
    }

    /** Drops what the machine holds. */
    public void onBroken(Level level, BlockPos pos) {
        for (int i = 0; i < getSlots(); i++) {
            Block.m_49840_(level, pos, getStackInSlot(i));
        }
        Block.m_49840_(level, pos, chargeBatteryInventory.getStackInSlot(0));
    }

    public InteractionResult rightClick(Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** Opens the menu on the server and sends the block position to the client, which builds its own. */
    public void openMenu(ServerPlayer player, MenuFactory factory) {
        player.f_36096_ = factory.create(player.nextContainerId(), player.inventory);
        FriendlyByteBuf data = new FriendlyByteBuf(Unpooled.buffer());
        data.m_130064_(f_58858_);
        Minecraft.m_91087_().openMenu(player.f_36096_.menuType, player.f_36096_.f_38840_, data, Component.m_237113_(electricBlockInstance.id));
    }

    public void addSyncData(SyncedData data) {
        data.entity = this;
        data.addDouble(SyncedData.ENERGY, () -> energy);
        data.addDouble(SyncedData.ENERGY_CAPACITY, () -> energyCapacity);
    }

    public void inventoryChanged(int slot, ItemStack prev) {
        m_6596_();
    }

    @Override
    public int getSlots() {
        return inputItems.length + outputItems.length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return slot < inputItems.length ? inputItems[slot] : outputItems[slot - inputItems.length];
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        if (slot < inputItems.length) {
            inputItems[slot] = stack;
        } else {
            outputItems[slot - inputItems.length] = stack;
        }
    }

    /** Items go only into input slots that accept them, up to the slot's limit. */
    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (slot >= inputItems.length || stack.m_41619_() || !isItemValid(slot, stack)) {
            return stack;
        }
        ItemStack prev = inputItems[slot];
        // Stacks match here when their items are the same, whatever their tags, whereas Forge's
        // ItemStackHandler also requires equal tags before it merges them.
        if (!prev.m_41619_() && !prev.m_150930_(stack.m_41720_())) {
            return stack;
        }
        int moved = Math.min(stack.m_41613_(), Math.min(getSlotLimit(slot), stack.m_41741_()) - prev.m_41613_());
        if (moved <= 0) {
            return stack;
        }
        if (!simulate) {
            ItemStack placed = stack.m_41777_();
            placed.m_41764_(prev.m_41613_() + moved);
            inputItems[slot] = placed;
            inventoryChanged(slot, prev);
        }
        ItemStack rest = stack.m_41777_();
        rest.m_41774_(moved);
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack prev = getStackInSlot(slot);
        if (amount <= 0 || prev.m_41619_()) {
            return ItemStack.f_41583_;
        }
        ItemStack out = prev.m_41777_();
        out.m_41764_(Math.min(amount, prev.m_41613_()));
        if (!simulate) {
            ItemStack left = prev.m_41777_();
            left.m_41774_(out.m_41613_());
            setStackInSlot(slot, left.m_41619_() ? ItemStack.f_41583_ : left);
            inventoryChanged(slot, prev);
        }
        return out;
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        // Only input slots accept items here, whereas Forge's ItemStackHandler accepts any item in
        // every slot.
        return slot < inputItems.length;
    }
}
