/*
 * Singleton category tag whose key is "religion" and whose display text is "Religion". Any two
 * instances are equal, and all of them share one fixed hash code.
 */
package unnamed;

public final class ReligionCategory implements CategoryTag {

    public static final ReligionCategory INSTANCE = new ReligionCategory();

    @Override
    public final String getKey() {
        return "religion";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReligionCategory)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -783607270;
    }

    @Override
    public final String toString() {
        return "Religion";
    }
}
