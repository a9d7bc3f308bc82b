// Stand-in for FTB Library's DoubleValue: a decimal value kept within its range.
package dev.ftb.mods.ftblibrary.snbt.config;

public class DoubleValue extends BaseValue<Double> {
    public final double min, max;

    DoubleValue(String key, double defaultValue, double min, double max) {
        super(key, defaultValue);
        this.min = min;
        this.max = max;
    }

    @Override
    public void set(Double value) {
        super.set(Math.max(min, Math.min(max, value)));
    }

    @Override
    void read(Object read) {
        set(((Number) read).doubleValue());
    }

    @Override
    String write() {
        return value + "d";
    }
}
