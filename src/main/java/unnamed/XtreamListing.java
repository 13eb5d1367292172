/*
 * Immutable listing entry holding a title, an optional description, start and stop times in
 * milliseconds and their text forms. It provides value equality, hashing and a data-style toString
 * over all six fields.
 */
package unnamed;

public final class XtreamListing {
    public final String title;
    public final String description;
    public final long startMillis;
    public final long stopMillis;
    public final String startText;
    public final String stopText;

    /**
     * equals and hashCode call methods on title directly, so title must not be null; the other
     * strings may be null.
     */
    public XtreamListing(String title, String description, long j, long j2, String str, String str2) {
        this.title = title;
        this.description = description;
        this.startMillis = j;
        this.stopMillis = j2;
        this.startText = str;
        this.stopText = str2;
    }

    public final long getStartMillis() {
        return this.startMillis;
    }

    public final String getStartText() {
        return this.startText;
    }

    public final long getStopMillis() {
        return this.stopMillis;
    }

    public final String getStopText() {
        return this.stopText;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof XtreamListing)) {
            return false;
        }
        XtreamListing xtreamListing = (XtreamListing) other;
        // Compares title first, then the nullable strings through ObjectsUtil.areEqual, and the
        // two times by value.
        return this.title.equals(xtreamListing.title) && ObjectsUtil.areEqual(this.description, xtreamListing.description) && this.startMillis == xtreamListing.startMillis && this.stopMillis == xtreamListing.stopMillis && ObjectsUtil.areEqual(this.startText, xtreamListing.startText) && ObjectsUtil.areEqual(this.stopText, xtreamListing.stopText);
    }

    @Override
    public final int hashCode() {
        int titleHash = this.title.hashCode() * 31;
        String str = this.description;
        // Each step multiplies the running hash by 31 before adding the next field, and mixLong
        // folds the two long times into the same chain.
        int mixed = HashUtils.mixLong(HashUtils.mixLong((titleHash + (str == null ? 0 : str.hashCode())) * 31, 31, this.startMillis), 31, this.stopMillis);
        String str2 = this.startText;
        int startTextHash = (mixed + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.stopText;
        return startTextHash + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The output has the form XtreamListing(title=..., description=..., startMillis=...,
        // stopMillis=..., startText=..., stopText=...).
        StringBuilder builder = StringHelpers.concatFiveToBuilder("XtreamListing(title=", this.title, ", description=", this.description, ", startMillis=");
        builder.append(this.startMillis);
        HashUtils.appendLongBetween(builder, ", stopMillis=", this.stopMillis, ", startText=");
        return StringHelpers.appendFourAndGet(builder, this.startText, ", stopText=", this.stopText, ")");
    }
}
