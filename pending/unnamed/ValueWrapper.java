/*
 * Immutable wrapper around one ya2 value. toString prints the class name, a colon and the value,
 * as in "unnamed.ValueWrapper: " followed by the value.
 */
package unnamed;

public final class ValueWrapper implements Visibility2 {
    public final ya2 value;

    public ValueWrapper(ya2 decoder) {
        this.value = decoder;
    }

    public final ya2 getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(ValueWrapper.class.getName());
        sb.append(": ");
        sb.append(this.value);
        return sb.toString();
    }
}
