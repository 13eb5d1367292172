/*
 * Singleton key whose getKey returns "religion" and toString "Religion"; all ReligionKey instances
 * are equal and share one fixed hash.
 */
package unnamed;

public final class ReligionKey implements KeyProvider {

    public static final ReligionKey INSTANCE = new ReligionKey();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ReligionKey;
    }

    @Override
    public final String getKey() {
        return "religion";
    }

    @Override
    public final int hashCode() {
        return 768375576;
    }

    @Override
    public final String toString() {
        return "Religion";
    }
}
