// Stand-in for FTB Industrial Contraptions' FTBICUtils: energy written in zaps.
package dev.ftb.mods.ftbic.util;

import java.text.DecimalFormat;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class FTBICUtils {
    public static MutableComponent formatEnergy(double energy) {
        String number = Double.isInfinite(energy) ? "∞" : new DecimalFormat("#,##0.##").format(energy);
        return Component.m_237113_(number + " zaps");
    }
}
