/*
 * A PageOutcome that carries only a SeriesPageKey; its equality, hash and text all derive from
 * that key.
 */
package unnamed;

public final class EmptyPageItem implements PageOutcome {

    public final SeriesPageKey page;

    public EmptyPageItem(SeriesPageKey page) {
        this.page = page;
    }

    @Override
    public final SeriesPageKey getPage() {
        return page;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // A different PageOutcome type with the same page is never equal.
        if (!(other instanceof EmptyPageItem)) return false;
        EmptyPageItem that = (EmptyPageItem) other;
        // page must be non-null, or this and hashCode throw NullPointerException.
        return page.equals(that.page);
    }

    @Override
    public final int hashCode() {
        return page.hashCode();
    }

    @Override
    public final String toString() {
        return "Empty(page=" + page + ')';
    }
}
