/*
 * An immutable value for one provider episode with field-by-field equality, so two replies
 * describing the same episode compare and hash equal, while toString shows only id, season, number
 * and title.
 */
package unnamed;

import java.util.Objects;

/**
 * One episode of a provider's series info reply: its stream id, season and number, title,
 * container extension, duration in seconds, time added and still image.
 */
public final class Episode {
    public final long id;
    public final int season;
    public final int number;
    public final String title;
    public final String extension;
    /**
     * Duration and added are boxed, so a null means the reply gave no value; equals and hashCode
     * accept these nulls.
     */
    public final Integer duration;
    public final Long added;
    public final String stillPath;

    public Episode(long id, int season, int number, String title, String extension, Integer duration, Long added,
            String stillPath) {
        this.id = id;
        this.season = season;
        this.number = number;
        this.title = title;
        this.extension = extension;
        this.duration = duration;
        this.added = added;
        this.stillPath = stillPath;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Episode)) return false;
        Episode that = (Episode) other;
        // Title is compared with its own equals, so it must be non-null here; extension, duration,
        // added and stillPath go through Objects.equals, where two nulls count as equal.
        return id == that.id && season == that.season && number == that.number && title.equals(that.title)
                && Objects.equals(extension, that.extension) && Objects.equals(duration, that.duration)
                && Objects.equals(added, that.added) && Objects.equals(stillPath, that.stillPath);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so episodes that are equal also share
        // a hash code.
        return Objects.hash(id, season, number, title, extension, duration, added, stillPath);
    }

    @Override
    public String toString() {
        return "Episode(id=" + id + ", season=" + season + ", number=" + number + ", title=" + title + ")";
    }
}
