package unnamed

import android.database.SQLException
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The watch recorder's (UsageTracker's) watch_event writes: a session's row is inserted under the
 * active source's fingerprint, then rewritten with its grown minutes. UsageTracker names this the
 * stats Repository (pending Repository.kt: same first argument, the dispatcher the writes run on);
 * these are the two members of it that it calls.
 */
class UsageRepository(
    @JvmField val dispatcher: CoroutineDispatcher,
    private val store: FavouriteStore,
    private val sources: SyncRepository,
) {
    /** Inserts a watch_event row and gives its id, or null when nothing was stored (no active source, or the insert failed). */
    suspend fun insertUsage(minutes: Double, key: String, startedAt: Long): Long? {
        val fingerprint = activeFingerprint() ?: return null
        return try {
            DatabaseCalls.execute(store.database, false, true, { connection: Any? ->
                store.watchEventAdapter.insertReturning(connection as SQLiteConnection, WatchEventEntity(null, key, startedAt, minutes, fingerprint))
            }) as Long
        } catch (e: SQLException) {
            null
        }
    }

    /** Rewrites the watch_event row [id] with the session's minutes so far. */
    suspend fun updateUsage(id: Long, minutes: Double, key: String, startedAt: Long) {
        val fingerprint = activeFingerprint() ?: return
        DatabaseCalls.execute(store.database, false, true, { connection: Any? ->
            store.transactionHelper.handle(connection as SQLiteConnection, WatchEventEntity(id, key, startedAt, minutes, fingerprint))
        })
    }

    private suspend fun activeFingerprint(): ByteArray? {
        val sourceId = sources.local.activeSourceIdOrLastKnown() ?: return null
        return DatabaseCalls.execute(store.database, true, false, SourceQueryTask2(sourceId, 4.toByte())) as ByteArray?
    }
}
