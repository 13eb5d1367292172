/*
 * An immutable pair of a search request and the time it was ranked, compared by both fields. For
 * example, the same request ranked at two different times gives unequal values.
 */
package unnamed;

public final class OpenedListRank {
    public final SearchRequest list;
    public final long rankedAt;

    public OpenedListRank(SearchRequest searchRequest, long rankedAt) {
        this.list = searchRequest;
        this.rankedAt = rankedAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof OpenedListRank && this.list.equals(((OpenedListRank) obj).list) && this.rankedAt == ((OpenedListRank) obj).rankedAt;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This is 31 * the list's hash + Long.hashCode(rankedAt). For example, a list hash of 2
        // and rankedAt 5 give 67.
        return Long.hashCode(this.rankedAt) + (this.list.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Opened(list=" + this.list + ", rankedAt=" + this.rankedAt + ")";
    }
}
