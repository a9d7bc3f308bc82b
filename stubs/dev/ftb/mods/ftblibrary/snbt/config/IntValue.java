// Stand-in for FTB Library's IntValue: a whole number kept within its range.
package dev.ftb.mods.ftblibrary.snbt.config;

public class IntValue extends BaseValue<Integer> {
    public final int min, max;

    IntValue(String key, int defaultValue, int min, int max) {
        super(key, defaultValue);
        this.min = min;
        this.max = max;
    }

    @Override
    public void set(Integer value) {
        super.set(Math.max(min, Math.min(max, value)));
    }

    @Override
    void read(Object read) {
        set((int) Math.round(((Number) read).doubleValue()));
    }

    @Override
    String write() {
        return value.toString();
    }
}
