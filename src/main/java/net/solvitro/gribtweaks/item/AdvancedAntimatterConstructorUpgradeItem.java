/*
 * Defines an item listed in FTBIC.TAB whose tooltip gets one gray line from the advanced
 * antimatter constructor key before the base Item adds its own lines.
 */
package net.solvitro.gribtweaks.item;

import dev.ftb.mods.ftbic.FTBIC;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class AdvancedAntimatterConstructorUpgradeItem extends Item {
	/**
	 * maxStackSize reaches m_41487_ unchanged on a fresh Properties; GTItems passes 8 for
	 * constructor_multiplier_upgrade.
	 */
	public AdvancedAntimatterConstructorUpgradeItem(int maxStackSize) {
		super(new Properties().m_41487_(maxStackSize).m_41491_(FTBIC.TAB));
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> components, TooltipFlag flag) {
		// Added before the super call, so this line comes ahead of anything the base m_7373_
		// appends.
		components.add(Component.m_237115_("tooltips.gribtweaks.advanced_antimatter_constructor").m_130940_(ChatFormatting.GRAY));
		super.m_7373_(stack, level, components, flag);
	}
}
