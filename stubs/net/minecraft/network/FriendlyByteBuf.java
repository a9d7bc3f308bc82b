// Stand-in for Minecraft 1.19.2's FriendlyByteBuf: a netty buffer with the writers and readers the mod
// uses; it reads back what was written.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public void writeDouble(double value) {
        source.writeDouble(value);
    }

    public double readDouble() {
        return source.readDouble();
    }

    public void writeFloat(float value) {
        source.writeFloat(value);
    }

    public float readFloat() {
        return source.readFloat();
    }

    public void writeInt(int value) {
        source.writeInt(value);
    }

    public int readInt() {
        return source.readInt();
    }

    public void writeBoolean(boolean value) {
        source.writeBoolean(value);
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    /**
     * Minecraft writes the length as a VarInt and rejects strings longer than 32767 characters.
     */
    public void writeUtf(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        source.writeInt(bytes.length);
        source.writeBytes(bytes);
    }

    public String readUtf() {
        byte[] bytes = new byte[source.readInt()];
        source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Minecraft packs the position into one long, not three ints.
     */
    public void m_130064_(BlockPos pos) {
        source.writeInt(pos.x());
        source.writeInt(pos.y());
        source.writeInt(pos.z());
    }

    public BlockPos m_130135_() {
        return new BlockPos(source.readInt(), source.readInt(), source.readInt());
    }

    /** Writes an item stack: whether it is there, then the item's registry name and the count. */
    public void m_130055_(ItemStack stack) {
        // Minecraft sends the item's numeric registry id, the count as one byte and the stack's
        // NBT.
        writeBoolean(!stack.m_41619_());
        if (!stack.m_41619_()) {
            writeUtf(ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString());
            writeInt(stack.m_41613_());
        }
    }

    public ItemStack m_130267_() {
        if (!readBoolean()) {
            return ItemStack.f_41583_;
        }
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(readUtf()));
        return new ItemStack(item, readInt());
    }
}
