// Stand-in for Minecraft 1.19.2's SoundEvents.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_12490_ = new SoundEvent("ui.button.click");
}
