// Stand-in for FTB Library's BaseValue: a named config value with its default and comment.
package dev.ftb.mods.ftblibrary.snbt.config;

public abstract class BaseValue<T> {
    public final String key;
    public final T defaultValue;
    protected T value;
    String comment;

    protected BaseValue(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    @SuppressWarnings("unchecked")
    public <E extends BaseValue<T>> E comment(String comment) {
        this.comment = comment;
        return (E) this;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }

    /** Sets the value read from a file. */
    abstract void read(Object read);

    /** The value as written to a file. */
    abstract String write();
}
