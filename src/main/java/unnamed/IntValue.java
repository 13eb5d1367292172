/*
 * Holds one int, fixed at construction and read through getValue.
 */
package unnamed;

public final class IntValue extends ValueBase {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
