/*
 * Builds the electric block definitions that this mod's block entities use. Each static field
 * calls register, which wraps an id and a block-entity constructor in an ElectricBlockInstance and
 * appends it to ALL; the builder chain then sets capacities and transfer limits from the Supplier
 * constants. Static fields initialize top to bottom, so ALL ends up in declaration order. The
 * block entities read their definitions back from these fields in their constructors.
 */
package net.solvitro.gribtweaks.block;

import dev.ftb.mods.ftbic.block.ElectricBlockInstance;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.solvitro.gribtweaks.block.entity.autoblocks.AutoHephaestusForgeBlockEntity;
import net.solvitro.gribtweaks.block.entity.autoblocks.AutoNatureAltarBlockEntity;
import net.solvitro.gribtweaks.block.entity.autoblocks.AutoOfferingTableBlockEntity;
import net.solvitro.gribtweaks.block.entity.generators.CVPanelEntity;
import net.solvitro.gribtweaks.block.entity.generators.IVPanelEntity;
import net.solvitro.gribtweaks.block.entity.generators.OVPanelEntity;
import net.solvitro.gribtweaks.block.entity.generators.PVPanelEntity;
import net.solvitro.gribtweaks.block.entity.generators.QuantumGeneratorBlockEntity;
import net.solvitro.gribtweaks.block.entity.generators.SVPanelEntity;
import net.solvitro.gribtweaks.block.entity.machines.AdvancedAntimatterConstructorBlockEntity;
import net.solvitro.gribtweaks.block.entity.machines.AgroTransformerBlockEntity;
import net.solvitro.gribtweaks.block.entity.machines.MolecularTransformerBlockEntity;
import net.solvitro.gribtweaks.block.entity.machines.OreGeneratorBlockEntity;
import net.solvitro.gribtweaks.block.entity.storage.CVBatteryBoxBlockEntity;
import net.solvitro.gribtweaks.block.entity.storage.SVBatteryBoxBlockEntity;

public class GTElectricBlocks {
    /**
     * Must stay declared above every register call: static initializers run in textual order, and
     * a later declaration would leave ALL null when register first adds to it.
     */
    public static final List<ElectricBlockInstance> ALL = new ArrayList<>();

    /**
     * Machines take unlimited input here, but the auto forge and altar still clamp what they
     * accept to their own energyCapacity in insertEnergy.
     */
    public static final Supplier<Double> MACHINE_MAX_INPUT = () -> Double.POSITIVE_INFINITY;
    /**
     * 120 × 1024 = 122880; the other tiers follow the same pattern, e.g. IV 245760 with output
     * 4096, SV 983040 with 16384, OV 3932160 with 65536.
     */
    public static final Supplier<Double> PV_CAPACITY = () -> 120D*1024;
    public static final Supplier<Double> PV_OUTPUT = () -> 2D*1024;
    public static final Supplier<Double> IV_CAPACITY = () -> 240D*1024;
    public static final Supplier<Double> IV_OUTPUT = () -> 4D*1024;
    public static final Supplier<Double> SV_CAPACITY = () -> 960D*1024;
    public static final Supplier<Double> SV_OUTPUT = () -> 16D*1024 ;
    /**
     * Multiplied as long because 4000 × 1000 × 1000 = 4,000,000,000 exceeds the int maximum of
     * 2,147,483,647; as int arithmetic it would wrap.
     */
    public static final Supplier<Double> SV_BOX_CAPACITY = () -> (double) (4000L*1000*1000);
    /**
     * 1600 × 1024 = 1638400, used for both input and output.
     */
    public static final Supplier<Double> SV_BOX_OUTPUT = () -> 1600D*1024;
    public static final Supplier<Double> SV_BOX_INPUT = () -> 1600D*1024;
    public static final Supplier<Double> OV_CAPACITY = () -> 3840D*1024;
    public static final Supplier<Double> OV_OUTPUT = () -> 64D*1024;
    /**
     * Shared by the CV battery box and the CV panel, so both get unbounded storage.
     */
    public static final Supplier<Double> CV_CAPACITY = () -> Double.POSITIVE_INFINITY;
    /**
     * 2 × 10^18, computed in long, which stays below the long maximum of about 9.22 × 10^18.
     */
    public static final Supplier<Double> CV_OUTPUT = () -> (double) (2L*1000*1000*1000*1000*1000*1000);
    public static final Supplier<Double> ONE_M = () -> (double) 1000 *1000;
    /**
     * 500000 and 250000 fit in int, so no widening is needed before the cast.
     */
    public static final Supplier<Double> HALF_OF_ONE_M = () -> (double) (500 * 1000);
    public static final Supplier<Double> QUARTER_OF_ONE_M = () -> (double) (250 * 1000);
    public static final Supplier<Double> ZERO = () -> (double) 0;

    public static final ElectricBlockInstance SV_BATTERY_BOX = register("sv_battery_box", SVBatteryBoxBlockEntity::new).advanced().rotate3D().cantBeActive()
            .energyCapacity(SV_BOX_CAPACITY)
            .maxEnergyInput(SV_BOX_INPUT)
            .maxEnergyOutput(SV_BOX_OUTPUT);

    /**
     * Unlike the SV box, no maxEnergyInput is set here, so input is left at whatever
     * ElectricBlockInstance uses by default.
     */
    public static final ElectricBlockInstance CV_BATTERY_BOX = register("cv_battery_box", CVBatteryBoxBlockEntity::new).advanced().rotate3D().cantBeActive()
            .energyCapacity(CV_CAPACITY)
            .maxEnergyOutput(CV_OUTPUT);

    public static final ElectricBlockInstance MOLECULAR_TRANSFORMER = register("molecular_transformer", MolecularTransformerBlockEntity::new).advanced()
            .maxEnergyInput(MACHINE_MAX_INPUT)
            .io(1, 1);

    public static final ElectricBlockInstance AGRO_TRANSFORMER = register("agro_transformer", AgroTransformerBlockEntity::new).advanced().rotate3D()
            .maxEnergyInput(MACHINE_MAX_INPUT)
            .io(1, 1);

    public static final ElectricBlockInstance ADVANCED_ANTIMATTER_CONSTRUCTOR = register("advanced_antimatter_constructor", AdvancedAntimatterConstructorBlockEntity::new).advanced()
        .maxEnergyInput(MACHINE_MAX_INPUT)
            .io(1, 10);

    public static final ElectricBlockInstance ORE_GENERATOR = register("ore_generator", OreGeneratorBlockEntity::new).advanced()
            .maxEnergyInput(MACHINE_MAX_INPUT)
            .io(1, 27);


    /**
     * Stores at most 250000 while its output limit is 500000.
     */
    public static final ElectricBlockInstance QUANTUM_GENERATOR = register("quantum_generator", QuantumGeneratorBlockEntity::new).advanced().noRotation().cantBeActive()
            .energyCapacity(QUARTER_OF_ONE_M)
            .maxEnergyOutput(HALF_OF_ONE_M);

    public static final ElectricBlockInstance PV_PANEL = register("pv_solar_panel", PVPanelEntity::new).advanced().noRotation().cantBeActive()
            .energyCapacity(PV_CAPACITY)
            .maxEnergyOutput(PV_OUTPUT);

    public static final ElectricBlockInstance IV_PANEL = register("iv_solar_panel", IVPanelEntity::new).advanced().noRotation().cantBeActive()
            .energyCapacity(IV_CAPACITY)
            .maxEnergyOutput(IV_OUTPUT);

    public static final ElectricBlockInstance SV_PANEL = register("sv_solar_panel", SVPanelEntity::new).advanced().noRotation().cantBeActive()
            .energyCapacity(SV_CAPACITY)
            .maxEnergyOutput(SV_OUTPUT);

    public static final ElectricBlockInstance OV_PANEL = register("ov_solar_panel", OVPanelEntity::new).advanced().noRotation().cantBeActive()
            .energyCapacity(OV_CAPACITY)
            .maxEnergyOutput(OV_OUTPUT);

    public static final ElectricBlockInstance CV_PANEL = register("cv_solar_panel", CVPanelEntity::new).advanced().noRotation().cantBeActive()
            .energyCapacity(CV_CAPACITY)
            .maxEnergyOutput(CV_OUTPUT);

    public static final ElectricBlockInstance AUTO_NATURE_ALTAR = register("auto_nature_altar", AutoNatureAltarBlockEntity::new).advanced()
            .maxEnergyInput(MACHINE_MAX_INPUT)
            .io(1, 1);

    public static final ElectricBlockInstance AUTO_OFFERING_TABLE = register("auto_offering_table", AutoOfferingTableBlockEntity::new).advanced()
            .maxEnergyInput(MACHINE_MAX_INPUT)
            .io(1, 1);

    /**
     * The forge's tick treats the whole inputItems array as the ritual's ingredient pool, while
     * the other auto machines read only input slot 0.
     */
    public static final ElectricBlockInstance AUTO_HEPHAESTUS_FORGE = register("auto_hephaestus_forge", AutoHephaestusForgeBlockEntity::new).advanced()
            .maxEnergyInput(MACHINE_MAX_INPUT)
            .io(6, 1);


    /**
     * Appends every new instance to ALL; nothing checks for duplicate ids, so a repeated id would
     * be added twice.
     */
    static ElectricBlockInstance register(String id, BlockEntityType.BlockEntitySupplier<BlockEntity> blockEntity) {
        var block = new ElectricBlockInstance(id, blockEntity);
        ALL.add(block);
        return block;
    }

    /**
     * Has no body; calling any static method initializes the class, which runs every register call
     * above and fills ALL.
     */
    public static void init() {

    }
}
