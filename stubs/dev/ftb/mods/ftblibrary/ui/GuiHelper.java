// Stand-in for FTB Library's GuiHelper: there is no sound device here, so a sound plays nowhere.
package dev.ftb.mods.ftblibrary.ui;

import net.minecraft.sounds.SoundEvent;

public class GuiHelper {
    /**
     * Plays nothing in this stub, unlike FTB Library, which plays the sound.
     */
    public static void playSound(SoundEvent sound, float pitch) {
    }
}
