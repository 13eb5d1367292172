/*
 * A singleton key provider whose key is "collections". Any two instances are equal, the hash is a
 * constant and the text form is "Collections".
 */
package unnamed;

public final class CollectionsKey implements KeyProvider {
    public static final CollectionsKey INSTANCE = new CollectionsKey();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CollectionsKey)) {
            return false;
        }
        return true;
    }

    @Override // unnamed.KeyProvider
    public final String getKey() {
        return "collections";
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps every instance, all of them equal, in the same bucket.
        return 1006656078;
    }

    @Override
    public final String toString() {
        return "Collections";
    }
}
