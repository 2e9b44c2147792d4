/*
 * Pairs either a value or a text label with an int code and an enabled flag; value, code and
 * enabled are final, while label can still be reassigned.
 */
package app.banner;

public final class ValueHolder<T> {
    public final T value;

    public final int code;

    public final boolean enabled;

    public String label;

    public ValueHolder(T value, int code, boolean enabled) {
        this.value = value;
        this.code = code;
        this.enabled = enabled;
        label = null;
    }

    public ValueHolder(String label, int code, boolean enabled) {
        this.value = null;
        this.code = code;
        this.enabled = enabled;
        this.label = label;
    }
}
