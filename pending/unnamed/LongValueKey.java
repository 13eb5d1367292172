/*
 * A key that wraps one long value. Equality and hashing depend only on that value, and createState
 * builds a new om9 from it on each call.
 */
package unnamed;

public final class LongValueKey extends LongKey {
    public final long value;

    public LongValueKey(long longValue) {
        this.value = longValue;
    }

    @Override
    public final Object createState() {
        return new om9(value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongValueKey)) {
            return false;
        }
        LongValueKey other = (LongValueKey) obj;
        if (value != other.value) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so two keys that are equal by value always
        // hash alike, as equals requires.
        return Long.hashCode(value);
    }
}
