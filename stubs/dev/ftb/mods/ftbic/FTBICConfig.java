// Stand-in for FTB Industrial Contraptions' config: the values the mod reads and sets.
package dev.ftb.mods.ftbic;

import dev.ftb.mods.ftblibrary.snbt.config.DoubleValue;
import dev.ftb.mods.ftblibrary.snbt.config.IntValue;
import dev.ftb.mods.ftblibrary.snbt.config.SNBTConfig;

public class FTBICConfig {
    public static final SNBTConfig CONFIG = SNBTConfig.create(FTBIC.MOD_ID);
    public static final Energy ENERGY = new Energy();
    public static final Machines MACHINES = new Machines();

    public static class Energy {
        private static final SNBTConfig GROUP = CONFIG.getGroup("energy");
        public final DoubleValue LV_TRANSFER_RATE = GROUP.getDouble("lv_transfer_rate", 32, 0, Double.POSITIVE_INFINITY);
        public final DoubleValue IV_TRANSFER_RATE = GROUP.getDouble("iv_transfer_rate", 8192, 0, Double.POSITIVE_INFINITY);
    }

    public static class Machines {
        private static final SNBTConfig GROUP = CONFIG.getGroup("machines");
        public final IntValue UPGRADE_LIMIT_PER_SLOT = GROUP.getInt("upgrade_limit_per_slot", 64, 1, 64);
        public final DoubleValue ANTIMATTER_CONSTRUCTOR_BOOST = GROUP.getDouble("antimatter_constructor_boost", 10, 1, Double.POSITIVE_INFINITY);
    }
}
