package unnamed

import app.norverio.core.data.db.NorverioDatabase
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Movies and series, backed by the database, with an in-memory cache that is dropped
 * per country or as a whole when the underlying tables change.
 */
class VodRepository2(
    val database: NorverioDatabase,
    val preferences: SyncRepository,
    val remoteApi: SourceClient?,
    val dispatcher: CoroutineDispatcher,
    val connectivity: ContentGate,
    val invalidationHub: CacheInvalidationBus,
    val sessionInfo: SourceSessionHolder?,
    seriesPages: LoaderRequest,
) {

    val lock = Any()

    /**
     * Entries are keyed by country plus a boolean flag; every clear and remove in this class
     * happens under [lock].
     */
    val memoryCache = TaggedLruMap(
        5,
        0.75f,
        true,
        7,
    )
    /**
     * Bumped on every full invalidation, so a snapshot taken by [captureGeneration] before a clear
     * no longer matches after it.
     */
    val generation = AtomicLong(0L)

    /**
     * Per-country invalidation counters; a country with no entry reads as 0 through [getCount].
     */
    val countCache =
        java.util.concurrent.ConcurrentHashMap<String, java.util.concurrent.atomic.AtomicLong>()

    val invalidated = AtomicBoolean(false)

    val tableSet = TableNameFilter(SKIP_TABLES)
    val tableObserver = CacheInvalidator(this, TABLE_NAMES, 2)

    val countState = MutableStateFlow(0L)

    init {
        // Listeners are only registered on a gate that can change state (built with enabled false).
        val closed = connectivity.enabled
        if (!closed) {
            connectivity.secondListeners.add(Invokable { invalidateCache() })
        }
        if (!closed) {
            connectivity.secondHandlers.add(Supplier2 { invalidateCache() })
        }
    }

    /** The series page loader (the graph's, over the same database and sources). */
    val sourceRepo = seriesPages

    fun observeCatalog(): Flow<Map<String, Int>> {
        registerInvalidation()
        // The current map is fetched before any preference change is observed, so collectors never
        // start empty-handed.
        val initial = flow { emit(fetchCountries()) }
        val updates = preferences.observeChanges()
            .distinctUntilChanged()
            .map { fetchCountries() }
            .distinctUntilChanged()
        return flow {
            emitAll(initial)
            emitAll(updates)
        }.conflate()
    }

    fun getCount(source: String): Long = countCache[source]?.get() ?: 0L

    /** Hooks the cache up to the invalidation sources; runs only once. */
    fun registerInvalidation() {
        // Each call to [observeCatalog] reaches here; the flag makes the hooks and table observer
        // register only on the first call.
        if (!invalidated.compareAndSet(false, true)) return
        invalidationHub.countryListeners.add(::invalidateCountries)
        invalidationHub.cacheListeners.add(::invalidateCache)
        invalidationHub.resetListeners.add(Supplier2 { invalidateCache() })
        database.invalidationTracker.addObserver(tableObserver)
    }

    fun invalidateCache() {
        synchronized(lock) {
            // The generation is bumped and the cache cleared under one lock, so nothing sees a
            // cleared cache with an unchanged generation.
            generation.incrementAndGet()
            memoryCache.clear()
        }
    }

    fun invalidateCountries(countries: Set<String>) {
        // An empty set takes no lock and changes no counter.
        if (countries.isEmpty()) return
        synchronized(lock) {
            for (country in countries) {
                // A new counter starts at 0 and is bumped to 1, so even a first invalidation
                // differs from the default 0 from [getCount].
                countCache.computeIfAbsent(country) { AtomicLong() }.incrementAndGet()
                // Both flag variants of the country's key are dropped.
                memoryCache.remove(Pair3(country, false))
                memoryCache.remove(Pair3(country, true))
            }
        }
    }

    /** Snapshot of the cache generations for [country]; the returned check tells whether they are unchanged. */
    private fun captureGeneration(country: String): () -> Boolean {
        val global = generation.get()
        val local = getCount(country)
        // Example: global 3 and local 0 at capture; after invalidateCountries of this country,
        // local reads 1 and the check returns false.
        return { generation.get() == global && getCount(country) == local }
    }

    /** The series sections of [endpoint]: [CacheFetchLambda] runs the cached load on the repository's dispatcher. */
    suspend fun loadRegion(endpoint: String, allowRemote: Boolean): List<ItemDescriptor2> {
        val sessionGeneration = sessionInfo?.let { it.state.generation.get() }
        return withContext(dispatcher) {
            CacheFetchLambda(this@VodRepository2, endpoint, allowRemote, sessionGeneration)()
        }
    }

    suspend fun fetchSource(id: Long, endpoint: String): SeriesLoadResult? =
        sourceRepo.loadSeries(id, endpoint, false)

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchCountries(): Map<String, Int> = remoteApi?.getContents() as Map<String, Int>? ?: emptyMap()

    companion object {
        val SKIP_TABLES = setOf("episode", "series_detail", "play_position")
        val TABLE_NAMES = arrayOf(
            "source", "series", "episode", "series_detail", "play_position",
            "vod_hidden", "hidden", "vod_category",
            "vod_country_mode", "user_category", "user_move",
        )
        val EMPTY_BYTES = ByteArray(0)
    }
}
