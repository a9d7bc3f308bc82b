/*
 * A base for solar panel generators. handleGeneration adds energy at the full rate in daylight
 * under open sky, or at any time with a sun upgrade, and at a quarter of that rate under open sky
 * at night. Capacity upgrades in the panel's own upgrade inventory multiply the energy capacity.
 * That inventory is saved under its own NBT key and dropped on break. Sync data reports a bar
 * value of 14 during visible daylight.
 */
package net.solvitro.gribtweaks.block.entity.generators.base;

import dev.ftb.mods.ftbic.FTBICConfig;
import dev.ftb.mods.ftbic.block.ElectricBlockInstance;
import dev.ftb.mods.ftbic.block.entity.generator.GeneratorBlockEntity;
import dev.ftb.mods.ftbic.screen.sync.SyncedData;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.solvitro.gribtweaks.GTConfig;
import net.solvitro.gribtweaks.block.entity.inventory.GTPanelUpgradeInventory;
import net.solvitro.gribtweaks.item.GTItems;
import net.solvitro.gribtweaks.screen.generators.SolarPanelCustomMenu;

/*
Класс для солнечных панелей. Нужен для производства энергии и того чтобы с панелью можно было работать.
 */
public class GTSolarPanelBlockEntity extends GeneratorBlockEntity {
    public final GTPanelUpgradeInventory gtSolarUpgradeInventory;

    public GTSolarPanelBlockEntity(ElectricBlockInstance type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        // The per-slot upgrade limit is read from configuration when the panel is constructed.
        this.gtSolarUpgradeInventory = new GTPanelUpgradeInventory(this, 3, FTBICConfig.MACHINES.UPGRADE_LIMIT_PER_SLOT.get());
    }

    @Override
    public void initProperties() {
        super.initProperties();
        // The transfer rate is never below the LV rate, even when the panel's own output is lower.
        this.maxEnergyOutputTransfer = Math.max(FTBICConfig.ENERGY.LV_TRANSFER_RATE.get(), this.maxEnergyOutput);
    }
    /**
     * Maps each capacity-upgrade item supplier to its multiplier; the configuration values are
     * read once per panel instance, during construction.
     */
    private final Map<Supplier<Item>,Double> capacityUpgrades=Map.ofEntries(
            Map.entry(GTItems.SOLAR_PANEL_LV_CAPACITY_UPGRADE,GTConfig.MACHINES.SOLAR_PANEL_LV_CAPACITY_UPGRADE.get()),
            Map.entry(GTItems.SOLAR_PANEL_MV_CAPACITY_UPGRADE,GTConfig.MACHINES.SOLAR_PANEL_MV_CAPACITY_UPGRADE.get()),
            Map.entry(GTItems.SOLAR_PANEL_HV_CAPACITY_UPGRADE,GTConfig.MACHINES.SOLAR_PANEL_HV_CAPACITY_UPGRADE.get()),
            Map.entry(GTItems.SOLAR_PANEL_EV_CAPACITY_UPGRADE,GTConfig.MACHINES.SOLAR_PANEL_EV_CAPACITY_UPGRADE.get())
    );
    @Override
    public void upgradesChanged() {
        super.upgradesChanged();
        // Each upgrade tier present multiplies capacity once, however many of it are installed,
        // and tiers combine. For example, LV at 2.0 plus MV at 3.0 gives six times the capacity.
        for(Map.Entry<Supplier<Item>,Double> entry: capacityUpgrades.entrySet()){
            Supplier<Item> upgItem = entry.getKey();
            Double upgValue = entry.getValue();
            if(gtSolarUpgradeInventory.countUpgrades(upgItem.get())>0) this.energyCapacity*=upgValue;
        }
    }


    /**
     * Clamps energy to capacity, then adds by generation mode. For example, with capacity 1000,
     * energy 990 and output 32, the day mode adds 10, the night mode adds 2.5, and a null mode
     * adds nothing.
     */
    public void handleGeneration() {
        if (energy > energyCapacity) {
            energy = energyCapacity;
        }
        String genMode = this.getGenerationMode();
        if (("genDay").equals(genMode)) {
            energy += Math.min(energyCapacity - energy, this.maxEnergyOutput);
        }else if(("genNight").equals(genMode)){
            energy += Math.min(energyCapacity - energy, this.maxEnergyOutput)/4;
        }
    }

    // Returns "genDay", "genNight" or null when the panel cannot generate
    public String getGenerationMode(){
        int panelSunUpgrades=gtSolarUpgradeInventory.countUpgrades(GTItems.SOLAR_PANEL_SUN_UPGRADE.get());
        // Sky visibility is checked at the block directly above the panel.
        boolean canSeeSky = this.f_58857_.m_45527_(this.f_58858_.m_7494_());

        // The tick within the 24000-tick day; values below 12000 count as day.
        long time = this.f_58857_.m_46468_() % 24000L;
        if(canSeeSky&&time<12000L) return "genDay";
        // This check comes before the night check, so a sun upgrade gives the day rate at night
        // and even without a view of the sky.
        if(panelSunUpgrades>=1) return "genDay";
        if(canSeeSky&&time>=12000L) return "genNight";
        return null;
    }



    @Override
    public void writeData(CompoundTag nbt) {
        super.writeData(nbt);
        // Only the upgrade inventory's "Items" list is stored, as compound entries (NBT type 10)
        // under its own key; readData wraps it back under "Items".
        nbt.m_128365_("GTUpgrades", this.gtSolarUpgradeInventory.serializeNBT().m_128437_("Items", 10));
    }

    @Override
    public void readData(CompoundTag nbt) {
        super.readData(nbt);
        CompoundTag upgradesTag = new CompoundTag();
        upgradesTag.m_128365_("Items", nbt.m_128437_("GTUpgrades", 10));
        this.gtSolarUpgradeInventory.deserializeNBT(upgradesTag);
    }

    @Override
    public void onBroken(Level level, BlockPos pos) {
        super.onBroken(level, pos);
        // After the parent's drops, every stack in the upgrade inventory is spawned at the block
        // position.
        for(int i=0;i<gtSolarUpgradeInventory.getSlots();i++){
            Block.m_49840_(level, pos, gtSolarUpgradeInventory.getStackInSlot(i));
        }

    }

    public InteractionResult rightClick(Player player, InteractionHand hand, BlockHitResult result) {
        if (!this.f_58857_.m_5776_()) {
            this.openMenu((ServerPlayer) player, (id, inventory) ->
                    new SolarPanelCustomMenu(id, inventory, this));
        }
        return InteractionResult.SUCCESS;
    }
    @Override
    public void addSyncData(SyncedData data) {
        super.addSyncData(data);
        data.addShort(SyncedData.BAR, () -> {
            // The bar uses the level's day flag and sky visibility, not getGenerationMode, so a
            // sun upgrade does not change it.
            if(this.f_58857_.m_46461_() && this.f_58857_.m_45527_(this.f_58858_.m_7494_())) return 14;
            return 0;
        });
    }
}
