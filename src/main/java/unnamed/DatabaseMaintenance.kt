/*
 * Runs maintenance and wipe operations over the Room database and the source store: a delayed
 * vacuum, purging old guide entries, deleting a source, and clearing content, personal settings or
 * everything. The destructive paths follow one order. They change the database, reset the matching
 * store state, drop and zero the cached key when the data it served is gone, cancel WorkManager
 * jobs and run the injected task sets. They call notifyChanged last, so listeners see the finished
 * state. Store failures arrive as IOException and become early returns, 0 or false.
 */
package unnamed

import androidx.room.withTransaction
import androidx.work.WorkManager
import app.norverio.core.data.db.NorverioDatabase
import java.io.File
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DatabaseMaintenance(
    private val database: NorverioDatabase,
    private val store: SourceRepository,
    private val settings: WorkManager,
    private val dispatcher: CoroutineContextHolder,
    private val timeSource: ChangeNotifier,
    pendingTasks: Set<*>,
    cleanupTasks: Set<*>,
    private val cacheHolder: SyncRepository,
) {
    private val pendingTasks: Set<*> = pendingTasks
    private val cleanupTasks: Set<*> = cleanupTasks
    private val vacuumSpaceCheck: (File) -> Boolean = Companion::hasSpaceForVacuum

    suspend fun runVacuum() {
        ensureStoreReady()
        // The vacuum targets whichever source is active at call time. It returns quietly when no
        // source is set or the lookup throws.
        val sourceId = try {
            resolveActiveSourceIdStrict()
        } catch (e: IOException) {
            return
        } ?: return
        // Passing the resolver instead of the id lets vacuumIfIdle read the active source again
        // after its 5000 ms wait.
        vacuumIfIdle(database, sourceId, ::resolveActiveSourceIdStrict, 5000)
    }

    suspend fun purgeOldEntries(nowMs: Long, sourceId: Long?): Int {
        // An explicit sourceId skips the lookup. Otherwise a failed or empty lookup deletes
        // nothing and returns 0. With nowMs = 10,000,000 the cutoff is 2,800,000.
        val id = sourceId ?: try {
            resolveActiveSourceIdStrict()
        } catch (e: IOException) {
            return 0
        } ?: return 0
        // Entries older than two hours are removed.
        return database.epgDao.deleteOlderThan(id, nowMs - 7200000L)
    }

    suspend fun clearAllData() {
        database.sourceDao.clearAll()
        // Drop the cached key and zero its bytes.
        val keyCache = cacheHolder.keyCache
        val cachedKey = keyCache.entry
        keyCache.entry = null
        if (cachedKey != null) {
            (cachedKey.value as ByteArray?)?.fill(0)
        }
        store.clearAll()
        withContext(dispatcher) {
            settings.cancelAll()
        }
        // The pending tasks run after storage and scheduled work are cleared. Only resetAll also
        // runs the cleanup tasks.
        runPendingTasks(pendingTasks, dispatcher)
        notifyChanged()
    }

    suspend fun deleteSource(sourceId: Long): Boolean {
        val sourceQueryDao = database.sourceDao
        if (!sourceQueryDao.exists(sourceId)) {
            return false
        }
        val activeId = try {
            store.activeSourceId()
        } catch (e: IOException) {
            return false
        }
        // The effective active source is the stored id while that row still exists, and otherwise
        // the first source, so a stale stored id still marks the source being shown.
        val currentId = if (activeId != null && sourceQueryDao.exists(activeId)) {
            activeId
        } else {
            sourceQueryDao.firstSourceId()
        }
        // This is worked out before the delete, because afterwards firstSourceId would already
        // name another source.
        val wasActive = currentId == sourceId
        val deleted = database.sourceDao.deleteSource(sourceId)
        // When no row was deleted, the store state is left untouched and the call reports false.
        if (deleted == 0) {
            return false
        }
        store.clearSourceSettings(sourceId)
        store.clearSourceCredentials(sourceId)
        store.clearSourceHistory(sourceId)
        if (wasActive) {
            // The deleted source was the active one, so fall back to the first remaining source.
            val nextId = sourceQueryDao.firstSourceId()
            store.setActiveSourceId(nextId)
            // With no source left, the key and scheduled work are dropped, just as in
            // clearAllData.
            if (nextId == null) {
                // Drop the cached key and zero its bytes.
                val keyCache = cacheHolder.keyCache
                val cachedKey = keyCache.entry
                keyCache.entry = null
                if (cachedKey != null) {
                    (cachedKey.value as ByteArray?)?.fill(0)
                }
                withContext(dispatcher) {
                    settings.cancelAll()
                }
            }
        }
        runPendingTasks(pendingTasks, dispatcher)
        notifyChanged()
        return true
    }

    suspend fun ensureStoreReady(): Boolean {
        val ready = try {
            store.isReady()
        } catch (e: IOException) {
            return false
        }
        if (ready) {
            return true
        }
        // The legacy key migration runs inside a Room transaction. markReady is reached only when
        // it reports success, so a failed migration is tried again on the next call.
        val prepared = database.withTransaction {
            store.migrateLegacyKey()
        }
        if (!prepared) {
            return false
        }
        return try {
            store.markReady()
            true
        } catch (e: IOException) {
            false
        }
    }

    suspend fun resetAll() {
        withContext(dispatcher) {
            // Room's clearAllTables refuses to run on the main thread, hence the switch to the
            // injected dispatcher.
            database.clearAllTables()
        }
        // Drop the cached key and zero its bytes.
        val keyCache = cacheHolder.keyCache
        val cachedKey = keyCache.entry
        keyCache.entry = null
        if (cachedKey != null) {
            (cachedKey.value as ByteArray?)?.fill(0)
        }
        store.reset()
        withContext(dispatcher) {
            settings.cancelAll()
        }
        runPendingTasks(pendingTasks, dispatcher)
        runCleanupTasks(cleanupTasks, dispatcher)
        notifyChanged()
    }

    suspend fun clearSourceContent() {
        // Unlike clearAllData, this leaves the key, scheduled work and task sets alone. Only
        // catalogue content and the current selection are reset.
        database.sourceDao.clearContent()
        store.clearSourceData()
        store.updateSelection(null, null)
        notifyChanged()
    }

    /**
     * What the user set on the active source (moved channels, favourites and blocks, hidden entries, live
     * and VOD track picks, hidden films and series), in one transaction; the catalogue stays. Without an
     * active source nothing is cleared.
     */
    suspend fun clearPersonalData() {
        // getLatestId names the source whose settings are cleared. A null ends the call before any
        // database work.
        val fingerprint = cacheHolder.getLatestId() ?: return
        DatabaseCalls.execute(database, false, true, { connection: Any? ->
            for (kind in PERSONAL_CLEARS) {
                // Each kind code selects one per-source delete, and all of them share the
                // connection of a single execute call.
                SourceScopedDao(fingerprint, kind).invoke(connection)
            }
            Unit
        })
        notifyChanged()
    }

    suspend fun resolveActiveSourceIdStrict(): Long? =
        cacheHolder.currentSourceId()

    suspend fun notifyChanged() {
        withContext(dispatcher) {
            timeSource.notifyChanged()
        }
    }

    companion object {
        /**
         * SourceScopedDao's per-source deletes of the user's settings: channel_override, favourite_pin,
         * favourite_block, hidden, live_track_pick, vod_hidden, vod_track_pick.
         */
        private val PERSONAL_CLEARS = byteArrayOf(2, 4, 6, 8, 12, 26, 27)

        internal fun hasSpaceForVacuum(file: File): Boolean {
            val directory = file.parentFile ?: return false
            // Free space must be strictly greater than the file's size, since VACUUM writes a full
            // copy: a 50 MB file with exactly 50 MB free is refused. A file with no parent
            // directory is refused too.
            return directory.usableSpace > file.length()
        }

        // Waits, then vacuums only if the given source is still the active one.
        suspend fun vacuumIfIdle(
            database: NorverioDatabase,
            sourceId: Long,
            resolveActiveSourceId: suspend () -> Long?,
            delayMs: Int,
        ) {
            delay(delayMs.toLong())
            // If the source is switched or removed during the wait, the vacuum is skipped.
            if (resolveActiveSourceId() != sourceId) {
                return
            }
            val db = database.openHelper.writableDatabase
            // A database with no file path has no size to measure, so it is skipped.
            val path = db.path ?: return
            if (!hasSpaceForVacuum(File(path))) {
                return
            }
            db.execSQL("VACUUM")
        }
    }
}
