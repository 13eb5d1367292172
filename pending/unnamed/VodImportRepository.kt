/*
 * Holds the VOD database and the per-session state that imports share, and offers helpers that
 * read category, stamp and fingerprint rows, run writes in transactions and time steps against the
 * current PageTracker. The constructor passes this repository and one shared CarrySnapshots into
 * FilterContext and LayoutHelper, so importItems and importSource reach the session, listener and
 * scope caches through it. Session and cachedState are volatile, and the two CategoryCache entries
 * are guarded by locking the scopes map. With no session open, the timing helpers run blocks
 * untimed and scoped writes take the unscoped path.
 */
package unnamed

import android.util.Log
import app.norverio.core.data.db.NorverioDatabase
import java.io.IOException
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

class VodImportRepository(
    val database: NorverioDatabase,
    source: AddressSource,
    val listener: PanelController,
    store: ImportStateStore
) {
    /**
     * Written by loadCachedState and cleared by reset; volatile so other threads read the latest
     * value.
     */
    @Volatile
    var cachedState: CachedState? = null

    /**
     * Null means no active session, and every helper that reads it then skips scoping and timing.
     */
    @Volatile
    var session: PageTracker? = null

    val dispatcher: (suspend () -> Any?)?
    val sessionState: CodecAdapter
    val importScope: FilterContext
    val importer: LayoutHelper
    /**
     * Only "film" and "series" exist, so getValue in snapshotScope or clearScope throws
     * NoSuchElementException for any other key.
     */
    val scopes: Map<String, CategoryCache>

    init {
        val loader = AddressQuery(source, null, 8)
        val tracker = CodecAdapter()
        tracker.store = store
        // Used as the (source id, kind) owed set when there is no store; both markSiblingScopeOwed
        // and importSource lock on this set.
        tracker.pending = HashSet()
        val carry = CarrySnapshots(store)
        dispatcher = loader
        sessionState = tracker
        val rows = RowMapper(database)
        // Both import helpers get the same carry instance, so snapshots taken by one path see
        // entries from the other.
        importScope = FilterContext(this, database, carry)
        importer = LayoutHelper(this, database, rows, sessionState, carry)
        scopes = mapOf(
            "film" to CategoryCache(),
            "series" to CategoryCache()
        )
    }

    fun openSession(session: PageTracker) {
        this.session = session
    }

    fun compileCategoryStatement(rawScopeName: String): CategoryStatement {
        return CategoryStatement(database.openHelper.writableDatabase, rawScopeName)
    }

    /**
     * Times the block under the CARRY phase when a session exists; either way the block's own
     * result is returned.
     */
    fun runCarrying(block: () -> Any?): Any? {
        val current = session
        return if (current != null) current.timing.runTimed(ExecutionTracker.CARRY, block) else block()
    }

    /**
     * Maps each (kind, provider_id) to its country_code, skipping rows whose kind is neither
     * "film" nor "series"; a repeated key keeps the last row read.
     */
    @Throws(IOException::class)
    fun loadCategoryProviders(sourceId: Long): HashMap<Pair<MediaKind, String?>, String?> {
        val map = HashMap<Pair<MediaKind, String?>, String?>()
        database.openHelper.writableDatabase
            .query("SELECT kind, provider_id, country_code FROM vod_category WHERE source_id = ?", arrayOf<Any?>(sourceId))
            .use { cursor ->
                while (cursor.moveToNext()) {
                    val kind: MediaKind? = when (cursor.getString(0)) {
                        "film" -> MediaKind.FILM
                        "series" -> MediaKind.SERIES
                        else -> null
                    }
                    if (kind != null) {
                        map[Pair(kind, cursor.getString(1))] = cursor.getString(2)
                    }
                }
            }
        return map
    }

    /**
     * Does nothing without a session or a session fingerprint. Throws SupersededException when the
     * stored fp is absent, NULL or differs byte by byte, e.g. session [1,2] against stored [1,3].
     */
    fun checkSourceUnchanged(sourceId: Long) {
        val current = session ?: return
        val fingerprint = current.fingerprint ?: return
        val stored = database.openHelper.writableDatabase
            .query("SELECT fp FROM source WHERE id = ?", arrayOf<Any?>(sourceId))
            .use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getBlob(0) else null
            }
        if (stored == null || !stored.contentEquals(fingerprint)) {
            throw SupersededException("source superseded")
        }
    }

    /**
     * Normalizes the items, picks a usable session, snapshots carry state, runs the import block
     * in one transaction and always clears this kind's scope cache. The later steps run only if
     * the transaction did not throw.
     */
    fun importSource(params: FinishParams) {
        val h = importer
        val filmDetailDao = h.database.filmDetailDao
        val seriesDao = h.database.seriesDao
        val sourceDao = h.database.sourceDao
        val items = VodRows.normalize(params.items)
        val seeded = Ref.BooleanRef()
        val needsFullRefresh = Ref.BooleanRef()
        // Only a live session for this kind that still permits it may be used.
        var activeSession = h.repository.session
        // A session for the other kind, or one whose gate refuses this kind, is dropped so the
        // block runs unscoped.
        if (activeSession != null) {
            val kind = params.kind
            if (activeSession.kind != kind || !activeSession.gate.isPermitted(kind)) {
                activeSession = null
            }
        }
        val kind = params.kind
        val kindTag = if (kind == MediaKind.FILM) "film" else "series"
        val carry = h.carry
        val sourceId = params.sourceId
        val store = carry.store
        // Without a store, the live key set and entry map are copied under the lock so later
        // changes do not reach the transaction. With a store, the snapshot is read blocking
        // through CarryStoreCall.
        val snapshot: CarryState = if (store == null) {
            synchronized(carry.lock) {
                val key = Pair(sourceId, kind)
                val keys = carry.keySets[key]
                val entries = carry.entryMaps[key]
                // Neither structure exists for this pair, so the block gets an empty CarryState.
                if (keys == null && entries == null) {
                    CarryState()
                } else {
                    CarryState(
                        if (keys == null) emptySet() else HashSet(keys),
                        if (entries == null) emptyMap() else HashMap(entries)
                    )
                }
            }
        } else {
            BlockingRunner.run(EmptyCoroutineContext, CarryStoreCall(store, sourceId, kind, null, 1)) as CarryState
        }
        try {
            val block = ImportTransactionBlock(
                h, params, snapshot, items, filmDetailDao, seeded, sourceDao, seriesDao, needsFullRefresh, activeSession
            )
            // Room's runInTransaction commits the block's writes together, and if it throws none
            // of them persist.
            h.database.runInTransaction(TransactionRunnable(block, 12))
        } finally {
            // Runs even when the transaction throws, so snapshotScope returns nothing stale for
            // this kind afterwards.
            h.repository.clearScope(kindTag)
        }
        // The seeded flag is set inside the transaction block. A scoped refresh is used only when
        // a usable session existed and no full refresh was flagged; otherwise everything is
        // refreshed.
        if (seeded.element) {
            h.repository.session?.enforce = true
            val scoped = activeSession != null && !needsFullRefresh.element
            val listener = h.repository.listener
            if (scoped) {
                listener.refreshScoped()
            } else {
                listener.refreshAll()
            }
        }
        // Carry entries are discarded only after a transaction that completed, and only if the
        // snapshot held any.
        if (!snapshot.keys.isEmpty() || !snapshot.entries.isEmpty()) {
            val pending = h.carry
            val pendingStore = pending.store
            if (pendingStore == null) {
                val key = Pair(params.sourceId, params.kind)
                synchronized(pending.lock) {
                    pending.keySets.remove(key)
                    pending.entryMaps.remove(key)
                }
            } else {
                BlockingRunner.runDefault(CarryStoreCall(pendingStore, params.sourceId, params.kind, null, 0))
            }
        }
        // Removing the pair clears the owed mark that markSiblingScopeOwed records. The early
        // return keeps the no-store path from reaching the store call.
        val tracker = h.tracker
        val trackerStore = tracker.store
        if (trackerStore == null) {
            synchronized(tracker.pending) {
                tracker.pending.remove(Pair(params.sourceId, params.kind))
            }
            return
        }
        BlockingRunner.runDefault(CarryStoreCall(trackerStore, params.sourceId, params.kind, null, 2))
    }

    /**
     * Loads the whole list of film detail rows for the source and kind tag just to test that it is
     * non-empty.
     */
    fun hasRecords(sourceId: Long, kind: MediaKind): Boolean {
        return !database.filmDetailDao.listBySource(sourceId, kind.tag).isEmpty()
    }

    /**
     * Returns copies of the cache's value maps, so callers cannot change the cache. A cache filled
     * under another session yields an empty map.
     */
    fun snapshotScope(key: String): Map<*, *> {
        val current = session
        val result: Map<*, *>
        synchronized(scopes) {
            val cache = scopes.getValue(key)
            // This is a reference comparison: a cache tagged with an earlier PageTracker counts as
            // foreign even if it looks the same.
            result = if (cache.session !== current) {
                emptyMap<Any?, Any?>()
            } else {
                cache.entries.mapValues { HashMap(it.value as Map<*, *>) }
            }
        }
        return result
    }

    /**
     * Returns true only when the pair was already recorded. The first call for a pair records it
     * and returns false, and a second call returns true and logs.
     */
    fun markSiblingScopeOwed(sourceId: Long, kind: MediaKind): Boolean {
        val tracker = sessionState
        val store = tracker.store
        val owed: Boolean = if (store == null) {
            synchronized(tracker.pending) {
                !tracker.pending.add(Pair(sourceId, kind))
            }
        } else {
            BlockingRunner.run(EmptyCoroutineContext, ScopeOwedCall(store, sourceId, kind, null)) as Boolean
        }
        if (owed) {
            Log.i("VodImport", "sibling-scope kind=" + kind.tag + " owed=true")
        }
        return owed
    }

    fun compileStatement(rawScopeName: String): VodOverrideStore {
        return VodOverrideStore(database.openHelper.writableDatabase, rawScopeName)
    }

    /**
     * Does nothing when there is no dispatcher; otherwise cachedState is replaced by the loader's
     * result.
     */
    suspend fun loadCachedState() {
        val loader = dispatcher ?: return
        cachedState = loader() as CachedState
    }

    /**
     * Clears the volatile fields first, then empties each cache and untags its session under the
     * scopes lock.
     */
    fun reset() {
        cachedState = null
        session = null
        synchronized(scopes) {
            for (cache in scopes.values) {
                cache.entries.clear()
                cache.session = null
            }
        }
    }

    fun clearScope(key: String) {
        synchronized(scopes) {
            val cache = scopes.getValue(key)
            cache.entries.clear()
            cache.session = null
        }
    }

    /**
     * Without a session timer this is a plain transaction. commitStart stays 0 unless the timed
     * block sets it. When set, the time from that point until runInTransaction returns is recorded
     * as COMMIT and clamped at zero, e.g. start 100 and now 130 record 30.
     */
    fun runInTransactionTimed(block: () -> Any?) {
        val timer = session?.timing
        if (timer == null) {
            database.runInTransaction(TransactionRunnable(BlockCall(block, 3), 12))
            return
        }
        val commitStart = Ref.LongRef()
        database.runInTransaction(TransactionRunnable(TimedBlockCall(block, commitStart, timer, 15), 12))
        if (commitStart.element != 0L) {
            val elapsed = timer.now() - commitStart.element
            timer.record(ExecutionTracker.COMMIT, if (elapsed >= 0L) elapsed else 0L)
        }
    }

    /**
     * The scoped path needs a session of this kind whose gate permits it; otherwise write gets
     * null and an UnscopedWriteBlock. On the scoped path the result is forced to false when a
     * reported write is not seen by the invalidation tracker within 2000 ms, or when the gate
     * stops permitting the kind.
     */
    fun runScopedWrite(kind: MediaKind, tables: Set<String>, write: (PageTracker?, Any) -> Boolean): Boolean {
        var current = session
        if (current != null) {
            if (current.kind != kind || !current.gate.isPermitted(kind)) {
                current = null
            }
            if (current != null) {
                val state = current.gate
                val latch = CountDownLatch(1)
                val names = tables.toTypedArray()
                val observer = TableWriteObserver(latch, names)
                // The observer is registered before the write runs so that an invalidation fired
                // during the write is not missed.
                database.invalidationTracker.addObserver(observer)
                val wrote = Ref.BooleanRef()
                try {
                    var result = write(current, ScopedWriteBlock(state, kind, tables, observer, wrote, 2))
                    if (wrote.element) {
                        // Give the invalidation observer a short window to see the write.
                        val observed = try {
                            latch.await(2000L, TimeUnit.MILLISECONDS)
                        } catch (e: InterruptedException) {
                            // Restores the interrupt flag for callers; an interrupted wait counts
                            // as an unseen write.
                            Thread.currentThread().interrupt()
                            false
                        }
                        if (!observed) {
                            state.invalidate(kind)
                            result = false
                        }
                    }
                    if (result && !state.isPermitted(kind)) {
                        return false
                    }
                    return result
                } finally {
                    if (wrote.element) {
                        state.release(kind)
                    }
                    // Runs on every return and exception, so the observer never stays registered
                    // after this call.
                    database.invalidationTracker.removeObserver(observer)
                }
            }
        }
        return write(null, UnscopedWriteBlock(1))
    }

    /**
     * Reads stamp rows blocking through seriesDao and keys them with toStampMap.
     */
    fun loadSeriesStamps(sourceId: Long): HashMap<String, ItemStamp> {
        return toStampMap(
            CoreActivityKt.readBlocking(database.seriesDao.database, true, false, SourceQuery(sourceId, 12)) as List<StampRow>
        )
    }

    /**
     * Each kind reads one nullable Long through its own SourceQuery; null comes back when there is
     * no value.
     */
    fun loadKindStamp(sourceId: Long, kind: MediaKind): Long? {
        val database = database
        return when (kind) {
            MediaKind.FILM ->
                CoreActivityKt.readBlocking(database.sourceDao.database, true, false, SourceQuery(sourceId, 21)) as Long?
            MediaKind.SERIES ->
                CoreActivityKt.readBlocking(database.sourceDao.database, true, false, SourceQuery(sourceId, 26)) as Long?
        }
    }

    /**
     * Runs the same fp query as checkSourceUnchanged, but a zero-length blob comes back as null
     * just like a missing one.
     */
    fun loadCategoryState(sourceId: Long): ByteArray? {
        val blob = database.openHelper.writableDatabase
            .query("SELECT fp FROM source WHERE id = ?", arrayOf<Any?>(sourceId))
            .use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getBlob(0) else null
            }
        if (blob != null) {
            if (blob.size == 0) {
                return null
            }
            return blob
        }
        return null
    }

    /**
     * Builds one Pair3 per vod_category row for the source and kind. provider_id, name and
     * country_code must be non-null or requireNonNull throws NullPointerException; the two int
     * flags are true when non-zero.
     */
    fun loadCategories(sourceId: Long, kind: String): HashSet<Pair3> {
        val set = HashSet<Pair3>()
        database.openHelper.writableDatabase
            .query(
                "SELECT provider_id, name, country_code, tab_key, is_adult, quality_only, sort_order, list_kind, list_key FROM vod_category WHERE source_id = ? AND kind = ?",
                arrayOf<Any?>(sourceId, kind)
            )
            .use { c ->
                while (c.moveToNext()) {
                    set.add(
                        Pair3(
                            sourceId,
                            kind,
                            Objects.requireNonNull(c.getString(0)),
                            Objects.requireNonNull(c.getString(1)),
                            Objects.requireNonNull(c.getString(2)),
                            if (c.isNull(3)) null else c.getString(3),
                            c.getInt(4) != 0,
                            c.getInt(5) != 0,
                            c.getInt(6),
                            if (c.isNull(7)) null else c.getString(7),
                            if (c.isNull(8)) null else c.getString(8)
                        )
                    )
                }
            }
        return set
    }

    /**
     * The table name goes straight into the SQL text, while the source id is bound. Grouping gives
     * each category its distinct country codes, e.g. rows (a,x), (a,x), (a,y) become {a: {x, y}};
     * NULL category ids are excluded.
     */
    @Throws(IOException::class)
    fun loadCategoryCountries(sourceId: Long, table: String): HashMap<String?, HashSet<String?>> {
        val map = HashMap<String?, HashSet<String?>>()
        database.openHelper.writableDatabase
            .query(
                "SELECT category_id, country_code FROM `$table` WHERE source_id = ? AND category_id IS NOT NULL GROUP BY category_id, country_code",
                arrayOf<Any?>(sourceId)
            )
            .use { cursor ->
                while (cursor.moveToNext()) {
                    map.getOrPut(cursor.getString(0)) { HashSet() }.add(cursor.getString(1))
                }
            }
        return map
    }

    /**
     * Same as runCarrying, except that the caller chooses the phase.
     */
    fun runTimed(phase: ExecutionTracker, block: () -> Any?): Any? {
        val current = session
        return if (current != null) current.timing.runTimed(phase, block) else block()
    }

    /**
     * SQLite's total_changes() counts rows changed on this connection since it opened; 0 is
     * returned if the cursor has no row.
     */
    fun totalChanges(): Long {
        return database.openHelper.writableDatabase
            .query("SELECT total_changes()")
            .use { cursor -> if (cursor.moveToFirst()) cursor.getLong(0) else 0L }
    }

    /**
     * An empty list does nothing. After a write, a scoped write gets a scoped refresh, while an
     * unscoped write refreshes everything only for films, so unscoped series writes trigger no
     * refresh.
     */
    fun importItems(sourceId: Long, kind: MediaKind, items: ArrayList<*>) {
        val g = importScope
        if (!items.isEmpty()) {
            val normalized = VodRows.normalize(items)
            val wrote = Ref.BooleanRef()
            val scoped = g.repository.runScopedWrite(
                kind, VodRows.TABLES, ItemImportBlock(g, sourceId, kind, normalized, wrote)
            )
            if (wrote.element) {
                g.repository.session?.enforce = true
                val listener = g.repository.listener
                if (scoped) {
                    listener.refreshScoped()
                    return
                }
                if (kind == MediaKind.FILM) {
                    listener.refreshAll()
                }
            }
        }
    }

    companion object {
        // Queries in chunks to stay under SQLite's bound-variable limit.
        @JvmStatic
        fun collectRows(
            list: ArrayList<*>,
            set: Set<String>,
            query: (List<*>) -> List<ItemRow>
        ): HashMap<String, StoredItem> {
            val map = HashMap<String, StoredItem>(list.size)
            // Chunks of 499 keys, e.g. 1200 keys run as 499, 499 and 202. A key returned by more
            // than one chunk keeps the last row, and a null updatedAt is stored as 0.
            for (chunk in list.chunked(499)) {
                for (row in query(chunk)) {
                    val key = row.key
                    map[key] = StoredItem(
                        row.name, row.categoryId, row.countryCode, row.icon, row.rating, row.year,
                        row.added, row.extension, row.tmdbId, set.contains(key),
                        row.hash, row.updatedAt ?: 0L
                    )
                }
            }
            return map
        }

        @JvmStatic
        fun toStampMap(list: List<StampRow>): HashMap<String, ItemStamp> {
            val size = list.size
            // Capacity is at least 16, e.g. 5 rows give 16 and 40 rows give 40. A repeated key
            // keeps the last row.
            val map = HashMap<String, ItemStamp>(if (size < 16) 16 else size)
            for (row in list) {
                map[row.key] = ItemStamp(row.version, row.updatedAt, row.removedAt)
            }
            return map
        }
    }
}
