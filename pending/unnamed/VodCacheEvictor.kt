package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import android.util.Log
import androidx.room.withTransaction
import app.norverio.core.data.db.NorverioDatabase
import java.io.IOException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Removes a source's VOD rows from the database in batched transactions and
 * estimates how many bytes the database currently uses.
 */
public class VodCacheEvictor(
    public val ioContext: CoroutineDispatcher,
    public val fileStore: SourceRepository,
    public val sourceStore: SyncRepository,
    public val database: NorverioDatabase,
) {
    public val clock: ValueFunction = ValueDecoder(21)
    public val stats: ValueSupplier = ConstantSupplier(0)

    /** Serializes [evictSource] calls. */
    public val mutex = Mutex()

    /**
     * Runs [step] in its own transaction until a batch removes fewer than 5000 rows.
     * Returns `false` when the step reports a negative count, `true` otherwise.
     */
    public suspend fun runEvictionStep(
        sourceId: Long,
        keepSourceId: Long,
        step: suspend (Long, Long) -> Int,
    ): Boolean {
        // Each batch gets its own short transaction. A batch of exactly 5000 rows could mean more
        // rows remain, so the loop runs again, and that extra pass may remove 0 rows.
        while (true) {
            val removed = database.withTransaction(BatchTransaction(this, sourceId, keepSourceId, step))
            // A negative count marks a failed step, so the caller skips the finishing transaction.
            if (removed < 0) return false
            if (removed < 5000) return true
        }
    }

    /** Evicts [sourceId] on [ioContext] while holding [mutex]. */
    public suspend fun evictSource(sourceId: Long): EvictedOutcome =
        mutex.withLock {
            withContext(ioContext, SourceEvictionTask(this, sourceId))
        }

    /**
     * Runs the first purge step for [sourceId] and, when it succeeds, the finishing transaction.
     */
    public suspend fun evictIfNeeded(
        sourceId: Long,
        keepSourceId: Long,
    ): Boolean {
        // The finishing transaction runs only after every purge batch has succeeded.
        if (!runEvictionStep(sourceId, keepSourceId, SourcePurgeStep(sourceId, 0))) return false
        return database.withTransaction(SourceFinalizeStep(this, sourceId, keepSourceId, 0))
    }

    /**
     * Clears the warm snapshot of [sourceId], runs the purge steps in order and then the
     * finishing transaction. Skipped for a protected source and when the snapshot clear fails.
     */
    public suspend fun evictVodCache(
        sourceId: Long,
        keepSourceId: Long,
    ): Boolean {
        // A protected source, the active source, or an unreadable active id all leave the cache
        // untouched.
        if (isActiveSource(sourceId, keepSourceId)) return false
        try {
            fileStore.clearWarmSnapshot(sourceId)
        } catch (e: IOException) {
            val message = "VOD eviction skipped: warm snapshot clear failed (${e.javaClass.simpleName})"
            // A failure while logging is swallowed, so the skip still returns false.
            try {
                Log.w("StorageEvict", message)
            } catch (ignored: RuntimeException) {
            }
            return false
        }
        // The steps run in this order. The first failure stops the rest and the finishing
        // transaction.
        val steps = listOf(
            SourcePurgeStep(sourceId, 1),
            SourcePurgeStep(sourceId, 2),
            SourcePurgeStep(sourceId, 3),
            SourcePurgeStep(sourceId, 4),
            SourcePurgeStep(sourceId, 5),
        )
        for (step in steps) {
            if (!runEvictionStep(sourceId, keepSourceId, step)) return false
        }
        return database.withTransaction(SourceFinalizeStep(this, sourceId, keepSourceId, 1))
    }

    /**
     * True when [sourceId] equals [keepSourceId] or is the active source; when the stored active
     * source no longer exists, the lowest source id counts as active. Fails safe to `true` when
     * the active source cannot be read.
     */
    public fun isActiveSource(
        sourceId: Long,
        keepSourceId: Long,
    ): Boolean {
        if (sourceId != keepSourceId) {
            val rawDb = database.openHelper.writableDatabase
            val activeId: Long?
            try {
                // This blocks the calling thread, because this method is not suspending.
                activeId = runBlocking(EmptyCoroutineContext, RepositoryRead(sourceStore.repository, 3)) as Long?
            } catch (e: IOException) {
                val message = "Eviction skipped: active source unreadable (${e.javaClass.simpleName})"
                try {
                    Log.w("StorageEvict", message)
                } catch (ignored: RuntimeException) {
                }
                return true
            }
            // This falls back to the lowest source id when no active id is stored or the stored id
            // has no row.
            val resolved: Long? = activeId?.let { id ->
                rawDb.query("SELECT id FROM source WHERE id = ? LIMIT 1", arrayOf<Any?>(id)).use { cursor ->
                    if (cursor.moveToFirst()) cursor.getLong(0) else null
                }
            } ?: rawDb.query("SELECT id FROM source ORDER BY id ASC LIMIT 1").use { cursor ->
                if (cursor.moveToFirst()) cursor.getLong(0) else null
            }
            // With no sources at all, nothing counts as active and eviction may proceed.
            if (resolved == null || sourceId != resolved) {
                return false
            }
        }
        return true
    }

    /**
     * Live database size from SQLite's page counters: (page_count - freelist_count) * page_size.
     */
    public fun estimateCacheBytes(): Long {
        val rawDb = database.openHelper.writableDatabase
        val pageCount = CacheUtils.getPragmaLong(rawDb, "page_count")
        val freePages = CacheUtils.getPragmaLong(rawDb, "freelist_count")
        val pageSize = CacheUtils.getPragmaLong(rawDb, "page_size")
        val live = (pageCount - freePages).coerceAtLeast(0L)
        return live * pageSize.coerceAtLeast(0L)
    }
}
