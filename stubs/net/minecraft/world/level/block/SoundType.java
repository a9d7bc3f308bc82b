// Stand-in for Minecraft 1.19.2's SoundType.
package net.minecraft.world.level.block;

public record SoundType(String name) {
    public static final SoundType f_56743_ = new SoundType("metal");
}
