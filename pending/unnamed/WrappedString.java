/*
 * Holds a plain String, unchanged, as a TextValue.
 */
package unnamed;

public final class WrappedString implements TextValue {
    public final String value;

    public WrappedString(String value) {
        this.value = value;
    }
}
