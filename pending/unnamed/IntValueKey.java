/*
 * LongKey subtype wrapping an int. getValue boxes it, and keys are equal only when both are
 * IntValueKey with the same value, hashing to Integer.hashCode of it.
 */
package unnamed;

public final class IntValueKey extends LongKey {
    public final int value;

    public IntValueKey(int i) {
        this.value = i;
    }

    @Override
    public final Object getValue() {
        return Integer.valueOf(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof IntValueKey) && this.value == ((IntValueKey) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }
}
