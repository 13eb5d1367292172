package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The store a {@link VodImportBatch} diffs against and writes its pages into, for one source and
 * kind: the stored state of some keys, the rows to write whole, and the refreshes of rows that stay.
 */
public interface VodDataSource {
    /** The stored {@link RowGroup} of each of {@code keys} that has a row. */
    Map filterMatches(List keys);

    /** Writes each {@link MediaTrack} row, replacing the stored row of its key. */
    void upsertRows(List rows);

    /** Applies each {@link RowRefresh}: new hashes and order, and the genre it carries. */
    void commitRows(List refreshes);
}
