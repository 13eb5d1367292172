/*
 * Immutable value holding a series' episode list, completion reason, dropped count and optional
 * text fields, with equality and hashing over all eight fields. getRawCode and getRawGenres both
 * return description, and getYear returns season.
 */
package unnamed;

import java.util.List;

public final class SeriesInfo {

    /**
     * Must be non-null, because equals, hashCode and toString call it directly.
     */
    public final List episodes;
    /**
     * Must be non-null for hashCode, and equals compares it with ==, so two objects match only
     * when they hold the same end instance.
     */
    public final CompletionReason end;
    public final Long startTimestamp;
    public final String title;
    public final int dropped;
    public final String description;
    public final String start;
    public final Integer season;

    public SeriesInfo(List episodes, CompletionReason end, Long startTimestamp, String title, int dropped, String description, String start, Integer season) {
        this.episodes = episodes;
        this.end = end;
        this.startTimestamp = startTimestamp;
        this.title = title;
        this.dropped = dropped;
        this.description = description;
        this.start = start;
        this.season = season;
    }

    /** The genre text the genre fill reads a series' genre code from (the answer's genre, kept as description). */
    public final String getRawCode() {
        return this.description;
    }

    /** The genre text the genre fill keeps (the answer's genre). */
    public final String getRawGenres() {
        return this.description;
    }

    /** The series' year as the genre fill reads it (the answer's year, kept as season). */
    public final Integer getYear() {
        return this.season;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SeriesInfo) {
                SeriesInfo that = (SeriesInfo) other;
                // Nullable fields go through Equality.areEqual, while episodes must be non-null
                // here.
                if (this.episodes.equals(that.episodes) && this.end == that.end && Equality.areEqual(this.startTimestamp, that.startTimestamp) && Equality.areEqual(this.title, that.title) && this.dropped == that.dropped && Equality.areEqual(this.description, that.description) && Equality.areEqual(this.start, that.start) && Equality.areEqual(this.season, that.season)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Each step adds a field's hash and multiplies by 31, in the same field order as equals,
        // with null fields adding 0. A field added to equals must be added here too, or equal
        // objects could hash differently.
        int hash = this.episodes.hashCode() * 31;
        int withEnd = (this.end.hashCode() + hash) * 31;
        Long startTimestamp = this.startTimestamp;
        int withStart = (withEnd + (startTimestamp == null ? 0 : startTimestamp.hashCode())) * 31;
        String title = this.title;
        int withTitle = (withStart + (title == null ? 0 : title.hashCode())) * 31;
        // The dropped count is folded in through CaseUtils.combine rather than inline arithmetic.
        int withDropped = CaseUtils.combine(this.dropped, withTitle, 31);
        String description = this.description;
        int withDescription = (withDropped + (description == null ? 0 : description.hashCode())) * 31;
        String start = this.start;
        int withStartText = (withDescription + (start == null ? 0 : start.hashCode())) * 31;
        Integer season = this.season;
        return withStartText + (season != null ? season.hashCode() : 0);
    }

    /**
     * Shows only the episode count, end and dropped count; the text fields and timestamp are left
     * out.
     */
    public final String toString() {
        int size = this.episodes.size();
        StringBuilder builder = (new StringBuilder()).append("SeriesInfo(episodes=").append(size).append(", end=").append(this.end).append(", dropped=");
        return CaseUtils.appendClosing(builder, this.dropped, ")");
    }
}
