// Stand-in for Minecraft 1.19.2's Component: chat text, plain or translated.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, false);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true);
    }

    /** The text as shown, translated keys looked up in the loaded lang files. */
    String getString();
}
