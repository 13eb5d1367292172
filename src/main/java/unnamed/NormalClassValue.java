/*
 * Wraps one NormalValue: equal to another NormalClassValue whose wrapped value is equal, hashing
 * like the wrapped value, and printing as NormalClass(value=…).
 */
package unnamed;

public final class NormalClassValue extends ValueBase {
    public final NormalValue value;

    public NormalClassValue(NormalValue value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof NormalClassValue && this.value.equals(((NormalClassValue) other).value);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "NormalClass(value=" + this.value + ")";
    }
}
