/*
 * Pairs a report directory with a file name as a value: equals and hashCode both use the two
 * fields, so two ids that name the same file compare equal and can serve as map or set keys.
 */
package unnamed;

import java.io.File;
import java.util.Objects;

/** Names one saved report: the report directory and the report's file name in it. */
public final class ReportId {
    public final File directory;
    public final String name;

    public ReportId(File directory, String name) {
        this.directory = directory;
        this.name = name;
    }

    public final File getDirectory() {
        return directory;
    }

    public final String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReportId)) {
            return false;
        }
        ReportId id = (ReportId) other;
        // File.equals compares the abstract paths as written, so two paths that reach the same
        // directory by different spellings count as different ids.
        return directory.equals(id.directory) && name.equals(id.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(directory, name);
    }
}
