/*
 * Holds a value with an enabled flag, both fixed at construction and exposed through the
 * Enableable accessors.
 */
package unnamed;

public final class ValueState implements Enableable {
    public final boolean enabled;
    public final Object value;

    public ValueState(Object value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
