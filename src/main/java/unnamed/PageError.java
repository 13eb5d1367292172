/*
 * Failure outcome for one series page, pairing the page key with a reason and comparing by value.
 */
package unnamed;

public final class PageError implements PageOutcome {
    public final SeriesPageKey page;
    public final ErrorReason reason;

    public PageError(SeriesPageKey cacheKey, ErrorReason errorReason) {
        this.page = cacheKey;
        this.reason = errorReason;
    }

    @Override // unnamed.PageOutcome
    public final SeriesPageKey getPage() {
        return this.page;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PageError) {
            PageError pageError = (PageError) obj;
            // page is compared with equals but reason by reference, so two distinct reason objects
            // that are equal still make the errors unequal.
            if (!this.page.equals(pageError.page) || this.reason != pageError.reason) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 times the page hash plus the reason hash.
        return this.reason.hashCode() + (this.page.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Error(page=" + this.page + ", reason=" + this.reason + ")";
    }
}
