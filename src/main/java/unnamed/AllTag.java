package unnamed;

/** The film "all" row: every visible card of the source's countries. */
public final class AllTag implements CategoryTag {
    public static final AllTag INSTANCE = new AllTag();

    @Override
    public final String getKey() {
        return "all";
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof AllTag;
    }

    @Override
    public final int hashCode() {
        return "all".hashCode();
    }

    @Override
    public final String toString() {
        return "All";
    }
}
