/*
 * Holds one guide programme as a value that is compared and hashed by its title, start and end.
 */
package unnamed;

import java.time.Instant;
import java.util.Objects;

/** A programme of a channel's guide: its title and the instants it starts and ends. */
public final class ProgrammeEntry {
    public final String title;
    public final Instant start;
    public final Instant end;

    public ProgrammeEntry(String title, Instant start, Instant end) {
        this.title = title;
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgrammeEntry)) {
            return false;
        }
        ProgrammeEntry that = (ProgrammeEntry) other;
        // The title is compared with Objects.equals, so two null titles match, while start and end
        // have equals called on them directly and must be non-null.
        return Objects.equals(title, that.title) && start.equals(that.start) && end.equals(that.end);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with factor 31, so equal entries get equal
        // hashes.
        return (Objects.hashCode(title) * 31 + start.hashCode()) * 31 + end.hashCode();
    }

    @Override
    public String toString() {
        return "Programme(title=" + title + ", start=" + start + ", end=" + end + ")";
    }
}
