/*
 * Declares the mod's SNBT config tree: a root config with "Machines" and "Energy" groups, each
 * holding typed values with defaults and minimum and maximum bounds, reached through the MACHINES
 * and ENERGY singletons. Building the Machines singleton also turns off burning for every block in
 * both electric block lists, as a side effect of this class's initialization. init() reads the IV
 * flag and, when it is set, overwrites FTB IC's IV transfer rate.
 */
package net.solvitro.gribtweaks;

import dev.ftb.mods.ftbic.FTBICConfig;
import dev.ftb.mods.ftbic.block.ElectricBlockInstance;
import dev.ftb.mods.ftbic.block.FTBICElectricBlocks;
import dev.ftb.mods.ftblibrary.snbt.config.BooleanValue;
import dev.ftb.mods.ftblibrary.snbt.config.DoubleValue;
import dev.ftb.mods.ftblibrary.snbt.config.IntValue;
import dev.ftb.mods.ftblibrary.snbt.config.SNBTConfig;

import net.solvitro.gribtweaks.block.GTElectricBlocks;

public class GTConfig {
    /**
     * Root of the tree, named by the mod id; it must be assigned before MACHINES and ENERGY below,
     * because constructing them first initializes the nested classes, whose static group fields
     * call CONFIG.getGroup and would fail on a null CONFIG.
     */
    public static SNBTConfig CONFIG = SNBTConfig.create(GTMOD.MODID).comment("Grib Tweaks mod");
    public static final Machines MACHINES = new Machines();
    public static final Energy ENERGY = new Energy();

    /**
     * Runs after the file is loaded, so the IV flag read from the file takes effect.
     */
    public static void init() {
        // The flag defaults to true, so a file lacking this entry still removes the limit; when it
        // is false nothing is written here.
        if (ENERGY.KILL_IV_TRANSFER_RATE_LIMIT.get()) {
            FTBICConfig.ENERGY.IV_TRANSFER_RATE.set(Double.POSITIVE_INFINITY);
        }
    }

    public static final class Machines {
        /**
         * Created during Machines class initialization, which the new Machines() call above
         * triggers.
         */
        private static final SNBTConfig MACHINES = CONFIG.getGroup("Machines");
        public final DoubleValue UPG_BATTERY_BOX_ENERGY;
        public final DoubleValue MOLECULAR_ENERGY;
        public final IntValue MOLECULAR_OUTPUT_BONUS;
        public final IntValue ORES_OUTPUT_BONUS;
        public final IntValue ORES_STACK_BONUS;

        public final DoubleValue SOLAR_PANEL_LV_CAPACITY_UPGRADE;
        public final DoubleValue SOLAR_PANEL_MV_CAPACITY_UPGRADE;
        public final DoubleValue SOLAR_PANEL_HV_CAPACITY_UPGRADE;
        public final DoubleValue SOLAR_PANEL_EV_CAPACITY_UPGRADE;
        public final DoubleValue SOLAR_PANEL_IV_CAPACITY_UPGRADE;

        public Machines() {
            // Machines of this mod and of FTB IC never burn
            for (ElectricBlockInstance machine : GTElectricBlocks.ALL) {
                machine.canBurn = false;
            }
            for (ElectricBlockInstance defaultmachine : FTBICElectricBlocks.ALL) {
                defaultmachine.canBurn = false;
            }
            // Arguments are entry name, default, minimum and maximum; the name is the key in the
            // file, so changing it leaves an existing file's value unused.
            UPG_BATTERY_BOX_ENERGY = MACHINES.getDouble("Upgrade battery box capacity", 69, 0, 1337.0d).comment("Battery box");
            MOLECULAR_ENERGY = MACHINES.getDouble("Molecular Transformer energy discount", 0.92, 0.01, 1.0d).comment("Molecular transformer");
            // Both bonus settings use 1 as their floor and default, and the stack setting below
            // allows 1 to 64 with 64 as its default.
            MOLECULAR_OUTPUT_BONUS = MACHINES.getInt("Molecular Transformer output bonus", 1, 1, 63).comment("Molecular transformer");
            ORES_OUTPUT_BONUS = MACHINES.getInt("Ore Generator output bonus", 1, 1, 63).comment("Ore Generator");
            ORES_STACK_BONUS = MACHINES.getInt("Ore Generator output stack", 64, 1, 64).comment("Ore Generator");

            // Panel bonuses share a floor of 1.0 and a ceiling of 1000.0, with defaults rising by
            // tier from 1.2 at LV to 5.0 at IV.
            SOLAR_PANEL_LV_CAPACITY_UPGRADE = MACHINES.getDouble("LV Panel capacity bonus", 1.2, 1.0d, 1000.0d).comment("Panel");
            SOLAR_PANEL_MV_CAPACITY_UPGRADE = MACHINES.getDouble("MV Panel capacity bonus", 1.7, 1.0d, 1000.0d).comment("Panel");
            SOLAR_PANEL_HV_CAPACITY_UPGRADE = MACHINES.getDouble("HV Panel capacity bonus", 2.5, 1.0d, 1000.0d).comment("Panel");
            SOLAR_PANEL_EV_CAPACITY_UPGRADE = MACHINES.getDouble("EV Panel capacity bonus", 3.5, 1.0d, 1000.0d).comment("Panel");
            SOLAR_PANEL_IV_CAPACITY_UPGRADE = MACHINES.getDouble("IV Panel capacity bonus", 5.0, 1.0d, 1000.0d).comment("Panel");
        }

    }

    public static final class Energy {
        private static final SNBTConfig ENERGY = CONFIG.getGroup("Energy");
        public final DoubleValue SV_TRANSFER_RATE;
        public final DoubleValue CV_TRANSFER_RATE;
        public final BooleanValue KILL_IV_TRANSFER_RATE_LIMIT;

        public Energy() {
            // If true, IV transfer becomes unlimited when init() applies it; otherwise the FTB IC
            // value stays.
            KILL_IV_TRANSFER_RATE_LIMIT = ENERGY.getBoolean("Kill IV transfer rate limit?", true).comment("Removes the limit from the IV transfer rate");
            SV_TRANSFER_RATE = ENERGY.getDouble("Sv Transfer Rate", 163840, 0, Double.POSITIVE_INFINITY).comment("Sv Transfer Rate (how much energy is transferred per tick)");
            // The default is Double.MAX_VALUE, the largest finite double, while the ceiling is
            // positive infinity, so the file may also hold an unbounded value.
            CV_TRANSFER_RATE = ENERGY.getDouble("Cv Transfer Rate", Double.MAX_VALUE, 0, Double.POSITIVE_INFINITY).comment("Cv Transfer Rate (how much energy is transferred per tick)");
        }
    }
}
