package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * What NorveRioApplication releases under memory pressure besides the caches of
 * {@link MemoryTrimmer}: the memory SQLite holds for the app's database connections (page caches
 * and lookaside buffers), which the next queries fill again.
 */
public final class FillMemoryController {
    /** Frees the memory SQLite does not need, as the platform's SQLiteDatabase.releaseMemory does. */
    public final void release() {
        SQLiteDatabase.releaseMemory();
    }
}
