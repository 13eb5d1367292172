package unnamed;

/**
 * The other tab's key; provider categories map to it too. Every instance equals every other one.
 */
public final class HistoryTab implements KeyProvider {
    public static final HistoryTab INSTANCE = new HistoryTab();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof HistoryTab;
    }

    @Override
    public final String getKey() {
        return "other";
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
