package unnamed;

/** The film "new" row: the most recently added films. */
public final class NewTag implements CategoryTag {
    public static final NewTag INSTANCE = new NewTag();

    @Override
    public final String getKey() {
        return "new";
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof NewTag;
    }

    @Override
    public final int hashCode() {
        return "new".hashCode();
    }

    @Override
    public final String toString() {
        return "New";
    }
}
