/*
 * Holds a titled, timestamped batch of entries and tags. Both lists are read-only views, so
 * changes made through the caller's original lists still show through.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventBatch {
    public final String title;
    public final long timestamp;
    public final List entries;
    public final List tags;

    public EventBatch(long timestamp, String title, ArrayList entries, List tags) {
        this.title = title;
        this.timestamp = timestamp;
        this.entries = Collections.unmodifiableList(entries);
        this.tags = Collections.unmodifiableList(tags);
    }
}
