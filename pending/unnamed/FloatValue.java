/*
 * Wraps one float as a LongKey, boxing it for getValue and basing equality on Float.compare.
 */
package unnamed;

public final class FloatValue extends LongKey {
    public final float value;

    public FloatValue(float f) {
        this.value = f;
    }

    @Override
    public final Object getValue() {
        return Float.valueOf(this.value);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FloatValue)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which differs
        // from ==. Float.hashCode follows the same rule.
        return Float.compare(this.value, ((FloatValue) other).value) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }
}
