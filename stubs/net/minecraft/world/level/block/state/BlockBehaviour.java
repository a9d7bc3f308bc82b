// Stand-in for Minecraft 1.19.2's BlockBehaviour: block properties.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.Material;

public class BlockBehaviour {
    public static class Properties {
        public final Material material;
        public SoundType sound;
        public float hardness, resistance;
        public boolean requiresTool;

        private Properties(Material material) {
            this.material = material;
        }

        /**
         * Sound stays null until set here; Minecraft starts every block's properties with the
         * stone sound.
         */
        public static Properties m_60939_(Material material) {
            return new Properties(material);
        }

        public Properties m_60918_(SoundType sound) {
            this.sound = sound;
            return this;
        }

        public Properties m_60913_(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = resistance;
            return this;
        }

        public Properties m_60999_() {
            this.requiresTool = true;
            return this;
        }
    }
}
