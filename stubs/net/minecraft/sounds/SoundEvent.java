// Stand-in for Minecraft 1.19.2's SoundEvent.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
