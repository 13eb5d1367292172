/*
 * Serves a source's VOD film lists from the Room database: paged category listings, the recently
 * watched and recently added key lists, and per-key summaries with card rowids and opened poster
 * URLs. Most queries come in two shapes, and the applyHidden shape adds NOT EXISTS checks against
 * vod_hidden. The cache state (lruCache, version, keyVersions) changes only under lock:
 * invalidateCache clears everything and invalidateCountries drops single keys.
 * registerInvalidation connects both to the invalidation bus and to Room's invalidation tracker,
 * and it does this once. observeFilms then turns store changes and refresh bumps into one
 * conflated signal flow.
 */
package unnamed

import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import app.norverio.core.data.db.NorverioDatabase
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Repository for the VOD films of a source.
 *
 * Runs the film queries against [NorverioDatabase] and keeps an LRU cache that is invalidated
 * per key or as a whole.
 */
class VodRepository(
    val database: NorverioDatabase,
    val remoteSource: SourceClient?,
    val store: SyncRepository,
    val dispatcher: CoroutineDispatcher,
    val invalidationBus: CacheInvalidationBus,
    val sourceState: ContentGate,
    val sourceSession: SourceSessionHolder?,
    /** The install's catalogue key, which opens the film rows' sealed poster URLs; null leaves the posters out. */
    val catalogueKey: (suspend (SourceRecord) -> SealedValueCodec)?,
) {

    /**
     * Both invalidation paths hold this monitor, so a full clear and a per-key removal never
     * interleave.
     */
    val lock: Any = Any()
    /**
     * invalidateCache empties this map completely. invalidateCountries removes only the two
     * TabsCacheKey entries (adult false and true) for each key.
     */
    val lruCache = TaggedLruMap(5, 0.75f, true, 3)
    /**
     * Incremented under lock each time invalidateCache clears the cache.
     */
    val version: AtomicLong = AtomicLong(0L)
    /**
     * Per-key counters, created on a key's first invalidation. keyVersion reports 0 for a key that
     * has never been invalidated.
     */
    val keyVersions: ConcurrentHashMap<String, AtomicLong> = ConcurrentHashMap()
    /**
     * compareAndSet on this flag keeps registerInvalidation's listener setup to one run, even with
     * concurrent callers.
     */
    val invalidationRegistered: AtomicBoolean = AtomicBoolean(false)
    /**
     * observeFilms skips the value held at subscription time and turns each later value into a
     * bare signal.
     */
    val refreshSignal = MutableStateFlow(0L)
    val uncachedTableFilter = TableNameFilter(UNCACHED_TABLES)
    /**
     * Watches OBSERVED_TABLES. It is added to Room's invalidation tracker only in
     * registerInvalidation.
     */
    val invalidationObserver = CacheInvalidator(this, OBSERVED_TABLES, 1)

    /**
     * sourceState.enabled is read once, so both listeners follow the same decision. They are added
     * only while the gate is not yet enabled, and a repository built after the gate opened
     * registers neither.
     */
    init {
        val changeListener = RepositoryCallback(this, 0)
        val released = sourceState.enabled
        if (!released) {
            sourceState.firstListeners.add(changeListener)
        }
        val clearListener = RepositoryHook(this, 8)
        if (!released) {
            sourceState.firstHandlers.add(clearListener)
        }
    }

    suspend fun refreshStore(): Any? = store.refresh()

    fun pageDataSourceFactory(
        tabKeys: List<String>, count: Int, adult: Boolean, sourceId: Long,
        fingerprint: ByteArray, sourceKey: String, countries: List<String>, applyHidden: Boolean,
    ): FilmPagingSource {
        // The caller supplies the total count. The paging source does not compute it here.
        val block = dao.chosenFilmKeyLoader(applyHidden, sourceId, sourceKey, countries, fingerprint, tabKeys, adult)
        return FilmPagingSource(this, sourceId, fingerprint, count, block)
    }

    fun observeFilms(): Flow<*> {
        // Registering first ensures the bus and table listeners exist before anything can collect
        // the returned flow.
        registerInvalidation()
        // Each bump of the refresh signal after the current value.
        val signals = refreshSignal.drop(1).map { }
        val states = store.observeChanges()
        // Equal consecutive states are dropped, so a repeated state does not clear the cache
        // again. The first state still passes through, and it clears the cache once on collection.
        val changes = states.distinctUntilChanged()
        // Another active source: every cached snapshot belongs to the old one.
        val handler: suspend (Any?) -> Unit = { invalidateCache() }
        val transformed = changes.map(handler)
        // Both branches emit Unit, so collectors receive only "something changed". CONFLATED keeps
        // just the latest pending signal for a slow collector.
        return bufferFlow(mergeFlows(signals, transformed.map { }), Channel.CONFLATED)
    }

    /**
     * Returns 0 for a key that has never been invalidated, not null.
     */
    fun keyVersion(key: String): Long = keyVersions[key]?.get() ?: 0L

    fun registerInvalidation() {
        if (invalidationRegistered.compareAndSet(false, true)) {
            val bus = invalidationBus
            // The bus calls these per-country and whole-cache listeners by reference to the
            // methods below.
            bus.countryListeners.add(::invalidateCountries)
            bus.cacheListeners.add(::invalidateCache)
            bus.resetListeners.add(RepositoryCallback(this, 1))
            // Adds the table observer only on the first successful compareAndSet, which prevents
            // duplicate observers.
            database.invalidationTracker.addObserver(invalidationObserver)
        }
    }

    /**
     * The DAO is read from the database on every access and is not held in a field.
     */
    val dao: FilmQueryRepository
        get() = database.vodEnrichDao

    /**
     * When adult content is off, only the source-scoped query runs. When it is on, a hidden entry
     * under "<sourceKey>:adult" for this fingerprint short-circuits to false before the visibility
     * query runs.
     */
    suspend fun hasFilms(sourceId: Long, fingerprint: ByteArray, sourceKey: String, adultEnabled: Boolean): Any? {
        if (!adultEnabled) {
            val dao = database.vodEnrichDao
            return Coroutines.performSuspending(dao.database, true, false, VodDatabaseQuery(sourceId, 2))
        }
        val dao = database.vodEnrichDao
        val hidden = dao.loadByKeyAndFingerprint("$sourceKey:adult", fingerprint) as Boolean
        if (hidden) {
            return false
        }
        val visibleDao = database.vodEnrichDao
        return Coroutines.performSuspending(visibleDao.database, true, false, DatabaseQueryTask(sourceId, fingerprint, 6))
    }

    suspend fun loadCategoryPage(
        category: CategoryTag, tabKeys: List<String>, stats: ItemCount, sourceId: Long,
        fingerprint: ByteArray, sourceKey: String, countries: List<String>, applyHidden: Boolean, label: String?,
    ): CategoryPage {
        val count: Int
        // A single tab can use the precomputed stats.total. Several tabs need a DISTINCT count
        // because one card may appear in more than one tab.
        if (tabKeys.size == 1) {
            count = stats.total
        } else if (applyHidden) {
            count = database.vodEnrichDao.countCardsInTabs(sourceId, sourceKey, countries, tabKeys, fingerprint)
        } else {
            val dao = database.vodEnrichDao
            // The query gets one placeholder per country and one per tab key. For example, two
            // countries and three tabs give country_code IN (?,?) … tab_key IN (?,?,?). The
            // non-hidden branch also excludes adult films.
            val builder = startQuery(
                dao,
                "SELECT COUNT(DISTINCT f.card_key) FROM film f WHERE f.source_id = ? AND f.country_code IN (",
            )
            val countryCount = appendPlaceholdersThen(countries, builder, ") AND NOT f.is_adult AND f.tab_key IN (")
            val sql = appendPlaceholdersAndBuild(tabKeys, builder, ")")
            count = Coroutines.performSuspending(
                dao.database, true, false,
                ExcludedTabsQuery(sql, sourceId, countries, countryCount, tabKeys, 0),
            ) as Int
        }
        // The loader block gets the same filters as the count, so the paging source's total and
        // its pages describe the same set.
        val block = FilmPageQuery(applyHidden, this, sourceId, sourceKey, countries, fingerprint, tabKeys, stats, null, 0)
        val pagingSource = FilmPagingSource(this, sourceId, fingerprint, count, block)
        return CategoryPage(category, sourceKey, count, pagingSource, label = label)
    }

    fun invalidateCache() {
        synchronized(lock) {
            version.incrementAndGet()
            lruCache.clear()
        }
    }

    fun invalidateCountries(keys: Set<String>) {
        // An empty set returns before taking the lock and changes no version.
        if (keys.isEmpty()) return
        synchronized(lock) {
            for (key in keys) {
                // computeIfAbsent creates the counter on demand, so the first invalidation of a
                // key moves it from 0 to 1.
                keyVersions.computeIfAbsent(key) { AtomicLong() }.incrementAndGet()
                lruCache.remove(TabsCacheKey(key, false))
                lruCache.remove(TabsCacheKey(key, true))
            }
        }
    }

    suspend fun loadFilmSummaries(sourceId: Long, keys: List<String>, fingerprint: ByteArray): List<FilmBrowseItem> {
        if (keys.isEmpty()) return emptyList()
        // Capacity is twice the key count, which gives room for one entry per key without
        // rehashing.
        val byKey = HashMap<String, FilmBrowseItem>(keys.size shl 1)
        // Rows are loaded in chunks to stay below the SQLite bind-argument limit.
        for (chunk in keys.chunked(500)) {
            val rows = database.vodEnrichDao.loadContinueWatching(sourceId, chunk, fingerprint) as List<ContinueFilmRow>
            for (row in rows) {
                val key = row.key
                var durationMs = row.durationMs
                // The duration falls back to film_detail seconds when the row has none. For
                // example, 90 becomes 90000 ms, and a zero or negative value gives null.
                if (durationMs == null) {
                    val seconds = row.detailDurationS?.takeIf { it > 0 }
                    durationMs = if (seconds != null) seconds * 1000L else null
                }
                // putIfAbsent keeps the first row seen for a key, so a later chunk or duplicate
                // row never overwrites it.
                byKey.putIfAbsent(
                    key,
                    FilmBrowseItem(
                        row.sourceId, row.key, row.versionKey, row.countryCode, row.title,
                        row.year, row.isAdult, row.positionMs, durationMs, 0L, null,
                    ),
                )
            }
        }
        // Card ids are looked up only for keys that actually returned a row.
        val cards = loadCardIds(sourceId, byKey.keys)
        val result = ArrayList<FilmBrowseItem>()
        // Output follows the input key order. Keys with no film row are dropped, and a key
        // repeated in the input appears once per repetition.
        for (key in keys) {
            val summary = byKey[key]
            if (summary != null) {
                val card = cards[key]
                result.add(
                    if (card == null) summary else FilmBrowseItem(
                        summary.sourceId, summary.key, summary.versionKey, summary.countryCode, summary.title,
                        summary.year, summary.isAdult, summary.positionMs, summary.durationMs, card.first, card.second,
                    )
                )
            }
        }
        return result
    }

    /**
     * Each film's rowid and its poster URL (the poster_url_enc column, CatalogQuery kind 25) opened under the
     * source's catalogue key: null when the film has none or it does not open.
     */
    suspend fun loadCardIds(sourceId: Long, keys: Collection<String>): Map<String, Pair<Long, String?>> {
        if (keys.isEmpty()) return emptyMap()
        // A missing source record leaves the codec null, so every poster comes back null while
        // rowids are still returned.
        val record = DaoHolder(database).readById(sourceId) as SourceRecord?
        val codec = if (record != null) catalogueKey?.invoke(record) else null
        @Suppress("UNCHECKED_CAST")
        val rows = DatabaseCalls.execute(database, true, false, { connection: Database2 ->
            val found = HashMap<String, Pair<Long, AddressRequest?>>(keys.size shl 1)
            // Each key costs two statements on the same connection: the rowid lookup, then the
            // sealed poster read. Keys with no film row are skipped.
            for (key in keys) {
                val rowId = connection.prepare("SELECT rowid FROM film WHERE source_id = ? AND `key` = ?").use {
                    it.bindLong(1, sourceId)
                    it.bindText(2, key)
                    if (it.step()) it.getLong(0) else null
                } ?: continue
                found[key] = Pair(rowId, CatalogQuery(sourceId, key, 25).invoke(connection) as AddressRequest?)
            }
            found
        }) as Map<String, Pair<Long, AddressRequest?>>
        // Posters are opened after the database block returns, one per row. unsealOrNull yields
        // null for anything that does not open.
        return rows.mapValues { (_, row) -> Pair(row.first, row.second?.let { codec?.unsealOrNull(it, AddressKey.POSTER_URL) }) }
    }

    suspend fun loadRecentlyWatched(
        sourceId: Long, fingerprint: ByteArray, sourceKey: String, countries: List<String>,
        allowAdult: Boolean, applyHidden: Boolean,
    ): List<String> {
        val history =
            Coroutines.performSuspending(database.vodEnrichDao.database, true, false, SourceScopedDao(fingerprint, 22)) as List<ContinueEntry>
        // Empty history returns immediately, so no query is built with zero placeholders.
        if (history.isEmpty()) return emptyList()

        // Newest watch time per key.
        val watchedAt = HashMap<String, Long>(history.size shl 1)
        val watchedKeys = ArrayList<String>(history.size)
        for (entry in history) {
            // Every history key is kept, including repeats, so the placeholder count equals the
            // history size.
            watchedKeys.add(entry.key)
            val known = watchedAt[entry.key]
            // An equal or older timestamp is ignored, so watchedAt ends up with the newest time
            // per key.
            if (known != null && entry.updatedAt <= known) continue
            watchedAt[entry.key] = entry.updatedAt
        }

        val versions: List<FilmVersionRow>
        if (!applyHidden) {
            val dao = database.vodEnrichDao
            val builder = startQuery(
                dao,
                "SELECT f.`key`, f.version_key, f.provider_order FROM film f WHERE f.source_id = ? AND f.country_code IN (",
            )
            // The same watched-key list is bound twice: once matched against version_key and once
            // against key. A history entry can name either one.
            val countryCount = appendPlaceholdersThen(countries, builder, ") AND (f.version_key IN (")
            val size = watchedKeys.size
            appendPlaceholders(builder, size)
            builder.append(") OR f.`key` IN (")
            appendPlaceholders(builder, watchedKeys.size)
            // The final parameter is allowAdult. When it binds as 1 every film passes; otherwise
            // only non-adult films outside the 'adult' tab pass.
            val sql = builder.append(")) AND (").append("?")
                .append(" = 1 OR (f.is_adult = 0 AND f.tab_key <> 'adult'))").toString()
            versions = performSuspending(
                dao.database, true, false,
                VersionKeyQuery(sql, sourceId, countries, countryCount, watchedKeys, size, allowAdult),
            )
        } else {
            val dao = database.vodEnrichDao
            val builder = startQuery(
                dao,
                "SELECT f.`key`, f.version_key, f.provider_order FROM film f WHERE f.source_id = ? AND f.country_code IN (",
            )
            val countryCount = appendPlaceholdersThen(countries, builder, ") AND (f.version_key IN (")
            val size = watchedKeys.size
            appendPlaceholders(builder, size)
            builder.append(") OR f.`key` IN (")
            appendPlaceholders(builder, watchedKeys.size)
            builder.append(")) AND (")
            builder.append("?")
            // These checks drop films hidden by version key and films whose tab is hidden. A tab
            // entry's key is a bound prefix joined to the row's tab key with ':'.
            builder.append(" = 1 OR (f.is_adult = 0 AND f.tab_key <> 'adult')) AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ")
            appendAll(
                builder, "?",
                " AND h.kind = 'film' AND h.`key` = f.version_key) AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ",
                "?", " AND h.kind = 'film_tab' AND h.`key` = (",
            )
            val sql = appendAndBuild(builder, "?", " || ':' || f.tab_key))")
            versions = performSuspending(
                dao.database, true, false,
                VisibleVersionKeyQuery(sql, sourceId, countries, countryCount, watchedKeys, size, allowAdult, fingerprint, sourceKey),
            )
        }
        if (versions.isEmpty()) return emptyList()

        // One entry per version key: latest watch time, lowest provider order, then lowest key.
        val latest = HashMap<String, WatchedFilm>(versions.size shl 1)
        for (row in versions) {
            val byVersion = watchedAt[row.versionKey] ?: Long.MIN_VALUE
            val byKey = watchedAt[row.key] ?: Long.MIN_VALUE
            // A row counts as watched through its version key or its own key, and the newer time
            // wins. Rows matching neither are skipped.
            val lastWatched = maxOf(byVersion, byKey)
            if (lastWatched == Long.MIN_VALUE) continue
            val film = latest[row.versionKey]
            if (film == null) {
                latest[row.versionKey] = WatchedFilm(lastWatched, row.providerOrder, row.key)
                continue
            }
            if (lastWatched > film.lastWatched) {
                film.lastWatched = lastWatched
            }
            // Within a version the representative key is the one with the lowest provider order,
            // with ties broken by key. For example, rows (A, order 2) and (B, order 1) of version
            // V, watched at 100 and 200, give V → B at 200.
            if (row.providerOrder < film.providerOrder ||
                (row.providerOrder == film.providerOrder && row.key < film.key)
            ) {
                film.providerOrder = row.providerOrder
                film.key = row.key
            }
        }
        // Newest first, then lowest provider order, then key. At most 20 keys are returned, one
        // per version.
        return latest.values
            .sortedWith(compareByDescending<WatchedFilm> { it.lastWatched }.thenBy { it.providerOrder }.thenBy { it.key })
            .take(20)
            .map { it.key }
    }

    suspend fun loadRecentlyAdded(
        sourceId: Long, fingerprint: ByteArray, sourceKey: String, countries: List<String>, applyHidden: Boolean,
    ): List<String> {
        val rows: List<AddedFilmRow>
        if (applyHidden) {
            val dao = database.vodEnrichDao
            val builder = startQuery(
                dao,
                "SELECT f.`key`, f.version_key, f.added_at, f.provider_order FROM film f WHERE f.source_id = ? AND f.country_code IN (",
            )
            // The hidden-filter branch binds the fingerprint and a tab-key prefix in addition to
            // the countries. Both branches keep only non-adult rows with an added_at, newest
            // first, with the row limit bound as a parameter.
            val countryCount = appendPlaceholdersWith(
                countries, builder,
                ") AND f.added_at IS NOT NULL AND NOT f.is_adult AND f.tab_key <> 'adult' AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ",
                "?",
                " AND h.kind = 'film' AND h.`key` = f.version_key) AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ",
            )
            appendAll(
                builder, "?", " AND h.kind = 'film_tab' AND h.`key` = (", "?",
                " || ':' || f.tab_key)) ORDER BY f.added_at DESC LIMIT ",
            )
            val sql = builder.append("?").toString()
            rows = performSuspending(
                dao.database, true, false,
                VisibleRecentFilmQuery(sql, sourceId, countries, countryCount, fingerprint, sourceKey),
            )
        } else {
            val dao = database.vodEnrichDao
            val builder = startQuery(
                dao,
                "SELECT f.`key`, f.version_key, f.added_at, f.provider_order FROM film f WHERE f.source_id = ? AND f.country_code IN (",
            )
            val size = countries.size
            appendPlaceholders(builder, size)
            val sql = builder.append(") AND f.added_at IS NOT NULL AND NOT f.is_adult AND f.tab_key <> 'adult' ORDER BY f.added_at DESC LIMIT ")
                .append("?").toString()
            rows = performSuspending(dao.database, true, false, RecentFilmQuery(sql, sourceId, countries, size))
        }
        if (rows.isEmpty()) return emptyList()

        // One entry per version key: newest added time, lowest provider order, then lowest key.
        val latest = HashMap<String, AddedFilm>(rows.size shl 1)
        for (row in rows) {
            // SQL already excludes null added_at; the elvis skip keeps the non-null type for the
            // merge below.
            val addedAt = row.addedAt ?: continue
            val film = latest[row.versionKey]
            if (film == null) {
                latest[row.versionKey] = AddedFilm(addedAt, row.providerOrder, row.key)
                continue
            }
            // A version takes its newest added time, and its key follows the same provider-order
            // and key rule as the watched list.
            if (addedAt > film.addedAt) {
                film.addedAt = addedAt
            }
            if (row.providerOrder < film.providerOrder ||
                (row.providerOrder == film.providerOrder && row.key < film.key)
            ) {
                film.providerOrder = row.providerOrder
                film.key = row.key
            }
        }
        // At most 40 keys are returned, one per version key, newest addition first.
        return latest.values
            .sortedWith(compareByDescending<AddedFilm> { it.addedAt }.thenBy { it.providerOrder }.thenBy { it.key })
            .take(40)
            .map { it.key }
    }

    /** The first [limit] cards of the provider categories [ids] (one key per card). */
    suspend fun loadFilmPage(
        applyHidden: Boolean, sourceId: Long, sourceKey: String, countries: List<String>, fingerprint: ByteArray,
        ids: List<String>, limit: Int,
    ): List<String> = dao.chosenFilmKeyLoader(applyHidden, sourceId, sourceKey, countries, fingerprint, ids, false)(limit, 0)

    /** The first [limit] cards of the provider category [id]. */
    suspend fun loadCandidatePage(
        applyHidden: Boolean, sourceId: Long, sourceKey: String, countries: List<String>, fingerprint: ByteArray,
        id: String, limit: Int,
    ): List<String> = loadFilmPage(applyHidden, sourceId, sourceKey, countries, fingerprint, listOf(id), limit)

    suspend fun loadSnapshot(sourceKey: String, adult: Boolean): Any? {
        val session = sourceSession
        // Without a session holder the generation is null. Otherwise it is a snapshot of the
        // session's current generation, taken before switching context.
        val generation: Long? = if (session != null) session.state.generation.get() else null
        val block = FilmCacheLoader(this, generation, sourceKey, adult)
        // The loader runs on the injected dispatcher, not on the caller's context.
        return withContext(dispatcher, block)
    }

    suspend fun loadRemote(): Map<*, *> {
        // Both a missing remote source and a null result give an empty map.
        val contents = remoteSource?.getContents()
        return contents ?: emptyMap<Any?, Any?>()
    }

    companion object {
        @JvmField
        val EMPTY_FINGERPRINT = ByteArray(0)

        /**
         * A change to any of these tables reaches invalidationObserver once registerInvalidation
         * has run.
         */
        @JvmField
        val OBSERVED_TABLES = arrayOf(
            "source", "film", "film_detail", "play_position", "vod_hidden", "hidden",
            "vod_category", "vod_country_mode", "user_category", "user_move",
        )

        /**
         * A subset of OBSERVED_TABLES that feeds uncachedTableFilter.
         */
        @JvmField
        val UNCACHED_TABLES: Set<String> = setOf("film_detail", "play_position")
    }
}
