// Stand-in for FTB Library's BooleanValue.
package dev.ftb.mods.ftblibrary.snbt.config;

public class BooleanValue extends BaseValue<Boolean> {
    BooleanValue(String key, boolean defaultValue) {
        super(key, defaultValue);
    }

    @Override
    void read(Object read) {
        set((Boolean) read);
    }

    @Override
    String write() {
        return value.toString();
    }
}
