/*
 * A shared category tag with a fixed key, equality and hash, so every OtherTag means the same row.
 */
package unnamed;

/** The film "other" row: the cards no other row shows. */
public final class OtherTag implements CategoryTag {
    public static final OtherTag INSTANCE = new OtherTag();

    @Override
    public final String getKey() {
        return "other";
    }

    @Override
    public final boolean equals(Object obj) {
        // Any OtherTag instance counts as equal, and the constant hash below agrees with that.
        return this == obj || obj instanceof OtherTag;
    }

    @Override
    public final int hashCode() {
        return "other".hashCode();
    }

    @Override
    public final String toString() {
        return "Other";
    }
}
