// Stand-in for FTB Library's SNBTConfig: a group of config values and groups, read from an SNBT
// file ({ key: value } with # comments) and written back with every key.
package dev.ftb.mods.ftblibrary.snbt.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public class SNBTConfig {
    public final String key;
    private String comment;
    private final Map<String, Object> children = new LinkedHashMap<>();

    private SNBTConfig(String key) {
        this.key = key;
    }

    public static SNBTConfig create(String name) {
        return new SNBTConfig(name);
    }

    public SNBTConfig comment(String comment) {
        this.comment = comment;
        return this;
    }

    public SNBTConfig getGroup(String name) {
        return add(new SNBTConfig(name), name);
    }

    public DoubleValue getDouble(String name, double def, double min, double max) {
        return add(new DoubleValue(name, def, min, max), name);
    }

    public IntValue getInt(String name, int def, int min, int max) {
        return add(new IntValue(name, def, min, max), name);
    }

    public BooleanValue getBoolean(String name, boolean def) {
        return add(new BooleanValue(name, def), name);
    }

    private <T> T add(T child, String name) {
        children.put(name, child);
        return child;
    }

    /** Reads the file's values where it exists, then writes the file with all values. */
    public void load(Path path) {
        try {
            if (Files.exists(path)) {
                apply(new Parser(Files.readString(path)).object());
            }
            Files.createDirectories(path.toAbsolutePath().getParent());
            StringBuilder out = new StringBuilder();
            write(out, "");
            Files.writeString(path, out.append('\n').toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void apply(Map<String, Object> read) {
        read.forEach((name, value) -> {
            Object child = children.get(name);
            if (child instanceof SNBTConfig group && value instanceof Map<?, ?> map) {
                @SuppressWarnings("unchecked")
                Map<String, Object> values = (Map<String, Object>) map;
                group.apply(values);
            } else if (child instanceof BaseValue<?> config) {
                config.read(value);
            }
        });
    }

    private void write(StringBuilder out, String indent) {
        out.append("{\n");
        children.forEach((name, child) -> {
            String comment = child instanceof SNBTConfig group ? group.comment : ((BaseValue<?>) child).comment;
            if (comment != null) {
                out.append(indent).append("\t# ").append(comment).append('\n');
            }
            out.append(indent).append('\t').append(name.matches("\\w+") ? name : '"' + name + '"').append(": ");
            if (child instanceof SNBTConfig group) {
                group.write(out, indent + "\t");
            } else {
                out.append(((BaseValue<?>) child).write());
            }
            out.append('\n');
        });
        out.append(indent).append('}');
    }

    private static class Parser {
        private final String text;
        private int pos;

        Parser(String text) {
            this.text = text;
        }

        private char next() {
            while (pos < text.length()) {
                char c = text.charAt(pos);
                if (c == '#') {
                    while (pos < text.length() && text.charAt(pos) != '\n') {
                        pos++;
                    }
                } else if (Character.isWhitespace(c) || c == ',') {
                    pos++;
                } else {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unexpected end of SNBT");
        }

        Map<String, Object> object() {
            Map<String, Object> map = new LinkedHashMap<>();
            expect('{');
            while (next() != '}') {
                String name = next() == '"' ? string() : token();
                expect(':');
                map.put(name, value());
            }
            pos++;
            return map;
        }

        private void expect(char c) {
            if (next() != c) {
                throw new IllegalArgumentException("Expected '" + c + "' at " + pos);
            }
            pos++;
        }

        /**
         * Bracketed lists are not read here, so a '[' value ends up in Double.parseDouble and
         * fails; FTB Library's SNBT reader reads lists, as SNBT allows.
         */
        private Object value() {
            char c = next();
            if (c == '{') {
                return object();
            }
            if (c == '"') {
                return string();
            }
            String token = token();
            if (token.equals("true") || token.equals("false")) {
                return Boolean.parseBoolean(token);
            }
            if (token.matches(".*[0-9.][dDfFbBsSlL]|Infinity[dDfF]")) {
                token = token.substring(0, token.length() - 1);
            }
            // Every number becomes a Double, so 5 and 5b both read as 5.0, whereas FTB Library's
            // reader keeps the NBT number type the suffix names.
            return Double.parseDouble(token);
        }

        /**
         * No escapes are read, so the string ends at the next quote even after a backslash; SNBT
         * as FTB Library reads it allows backslash escapes.
         */
        private String string() {
            int end = text.indexOf('"', ++pos);
            String s = text.substring(pos, end);
            pos = end + 1;
            return s;
        }

        private String token() {
            int start = pos;
            while (pos < text.length() && ":,{}#".indexOf(text.charAt(pos)) < 0 && !Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
            return text.substring(start, pos);
        }
    }
}
