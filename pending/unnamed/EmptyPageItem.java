package unnamed;

public final class EmptyPageItem implements PageOutcome {

    public final CacheKey page;

    public EmptyPageItem(CacheKey page) {
        this.page = page;
    }

    @Override
    public final CacheKey getPage() {
        return page;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EmptyPageItem)) return false;
        EmptyPageItem that = (EmptyPageItem) other;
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
