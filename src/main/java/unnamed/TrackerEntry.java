package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * A series browse tab (the class was lost; RecordConsumer's series kind reads it, CacheBinding's series lines build it,
 * there as CategoryRow): its category, the provider's key it was read for, its series count and their pages, its
 * lists (MoviesListRow over series), whether a PIN holds it back, and the name shown in place of the category's.
 */
public final class TrackerEntry {
    public final CategoryKind2 category;
    public final String name;
    public final int count;
    public final PageLoader4 series;
    public final List lists;
    public final boolean locked;
    public final String displayName;

    public TrackerEntry(CategoryKind2 category, String name, int count, PageLoader4 series, List lists, boolean locked, String displayName) {
        name.getClass();
        this.category = category;
        this.name = name;
        this.count = count;
        this.series = series;
        this.lists = lists;
        this.locked = locked;
        this.displayName = displayName;
    }

    public int count() {
        return this.count;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrackerEntry)) {
            return false;
        }
        TrackerEntry that = (TrackerEntry) other;
        return this.category.equals(that.category) && this.name.equals(that.name) && this.count == that.count
                && this.series == that.series && Objects.equals(this.lists, that.lists) && this.locked == that.locked
                && Objects.equals(this.displayName, that.displayName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.category, this.name, this.count, System.identityHashCode(this.series), this.lists, this.locked, this.displayName);
    }
}
