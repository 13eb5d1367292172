/*
 * A LongKey whose create call wraps the stored int in a new IntBox. Two providers are equal and
 * hash alike exactly when their ints match, so providers built from the same int act as one key in
 * hash-based collections.
 */
package unnamed;

public final class IntProvider extends LongKey {
    public final int value;

    public IntProvider(int value) {
        this.value = value;
    }

    @Override // unnamed.LongKey
    public final Object create() {
        return new IntBox(this.value);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntProvider)) {
            return false;
        }
        IntProvider intProvider = (IntProvider) obj;
        return this.value == intProvider.value;
    }

    public final int hashCode() {
        return Integer.hashCode(this.value);
    }
}
