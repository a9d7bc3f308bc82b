// Stand-in for FTB Industrial Contraptions' SyncedData: the values a menu shows, read from its
// block entity.
package dev.ftb.mods.ftbic.screen.sync;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class SyncedData {
    public static final SyncedDataKey<Double> ENERGY = new SyncedDataKey<>("energy", 0D);
    public static final SyncedDataKey<Double> ENERGY_CAPACITY = new SyncedDataKey<>("energy_capacity", 0D);
    public static final SyncedDataKey<Integer> BAR = new SyncedDataKey<>("bar", 0);

    private final Map<SyncedDataKey<?>, Supplier<?>> values = new HashMap<>();

    public void addDouble(SyncedDataKey<Double> key, Supplier<Double> value) {
        values.put(key, value);
    }

    public void addShort(SyncedDataKey<Integer> key, Supplier<Integer> value) {
        values.put(key, value);
    }

    public void addBoolean(SyncedDataKey<Boolean> key, Supplier<Boolean> value) {
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(SyncedDataKey<T> key) {
        Supplier<?> value = values.get(key);
        return value == null ? key.defaultValue() : (T) value.get();
    }
}
