/*
 * Page outcome holding only a SeriesPageKey: equality, hash code and getPage all come from the
 * key, so instances with equal keys are equal.
 */
package unnamed;

public final class LostPage implements PageOutcome {
    public final SeriesPageKey key;

    public LostPage(SeriesPageKey key) {
        this.key = key;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LostPage wa)) return false;
        return key.equals(wa.key);
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        return "Lost(page=" + key + ")";
    }

    @Override
    public final SeriesPageKey getPage() {
        return key;
    }
}
