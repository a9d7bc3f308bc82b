// Stand-in for FTB Industrial Contraptions' SyncedData: the values a menu shows, read from its
// block entity; a client menu shows those of the block entity's server copy, as FTB IC syncs them.
package dev.ftb.mods.ftbic.screen.sync;

import dev.ftb.mods.ftbic.block.entity.ElectricBlockEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;

public class SyncedData {
    public static final SyncedDataKey<Double> ENERGY = new SyncedDataKey<>("energy", 0D);
    public static final SyncedDataKey<Double> ENERGY_CAPACITY = new SyncedDataKey<>("energy_capacity", 0D);
    public static final SyncedDataKey<Integer> BAR = new SyncedDataKey<>("bar", 0);

    private final Map<SyncedDataKey<?>, Supplier<?>> values = new HashMap<>();
    /** The block entity the values are read from (set by its addSyncData). */
    public ElectricBlockEntity entity;

    public void addDouble(SyncedDataKey<Double> key, Supplier<Double> value) {
        values.put(key, value);
    }

    public void addShort(SyncedDataKey<Integer> key, Supplier<Integer> value) {
        values.put(key, value);
    }

    public void addBoolean(SyncedDataKey<Boolean> key, Supplier<Boolean> value) {
        values.put(key, value);
    }

    /**
     * On a client, this reads the server's block entity directly, where FTB IC sends the values
     * over the network.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(SyncedDataKey<T> key) {
        // the server is at the other end of the client player's connection
        if (entity != null && entity.f_58857_.m_5776_()
                && Minecraft.m_91087_().f_91074_.f_108617_.serverPlayer.f_19853_.m_7702_(entity.f_58858_) instanceof ElectricBlockEntity server) {
            SyncedData sent = new SyncedData();
            server.addSyncData(sent);
            return sent.get(key);
        }
        Supplier<?> value = values.get(key);
        return value == null ? key.defaultValue() : (T) value.get();
    }
}
