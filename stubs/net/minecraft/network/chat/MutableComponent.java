// Stand-in for Minecraft 1.19.2's MutableComponent: text with its appended parts and colour.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translate;
    private final List<Component> siblings = new ArrayList<>();
    public ChatFormatting style;

    MutableComponent(String text, boolean translate) {
        this.text = text;
        this.translate = translate;
    }

    /**
     * Replaces the one formatting kept here; Minecraft merges each into the style.
     */
    public MutableComponent m_130940_(ChatFormatting style) {
        this.style = style;
        return this;
    }

    public MutableComponent m_130946_(String text) {
        return m_7220_(Component.m_237113_(text));
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(translate ? Language.get(text) : text);
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    /**
     * Minecraft's toString gives a debug form, not the text.
     */
    @Override
    public String toString() {
        return getString();
    }
}
