package unnamed

import androidx.room.util.performSuspending
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the current record and checks its stored data against the database.
 * Returns false when there is no record or it has no id; otherwise runs one of
 * two statements depending on whether the first lookup succeeded and returns
 * that statement's result.
 */
internal suspend fun CoroutineScope.cachedRecordCheck(
    source: FilmQuerySource,
    forceRefresh: Boolean,
): Boolean {
    val database: NorverioDatabase = source.database
    val record = source.dao.fetchRecord() ?: return false
    val serviceId = record.id ?: return false
    // A null cached value falls back to the default, so the lookup always has input.
    val cached = record.cached ?: FilmQuerySource.DEFAULT_CACHE
    val found = performSuspending(database.recordDao().db, true, false, BlobQuery(cached, 2))
    // A missed lookup runs the statement without the blob; a hit passes the same blob and 2 that
    // the lookup used.
    return if (!found) {
        performSuspending(database.recordDao().db, true, false, IdFlagStatement(serviceId, forceRefresh))
    } else {
        performSuspending(
            database.recordDao().db, true, false,
            IdFlagBlobStatement(serviceId, forceRefresh, cached, 2),
        )
    }
}
