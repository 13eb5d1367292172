package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.norverio.core.data.db.NorverioDatabase
import java.time.Clock
import kotlinx.coroutines.CoroutineDispatcher

/**
 * What a series page load ([SeriesLoader]) reads and writes: the [database], the sources (the active one's
 * credentials opened through [sources]; the install's catalogue key through [catalogueKey], which seals the
 * episode stills), the panel [client] run on [dispatcher], the [clock], whether the device is [online], and
 * the optional per-source call [limiter] (none is built: its body was lost) and the series-info [enricher] (the genre fill).
 */
class LoaderRequest(
    @JvmField val database: NorverioDatabase,
    private val syncRepository: SyncRepository,
    private val sources: SourceProvider,
    private val catalogueKey: suspend (SourceRecord) -> SealedValueCodec,
    @JvmField val client: ContentClient,
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val clock: Clock,
    @JvmField val online: NetworkOnline,
    @JvmField val limiter: SeriesInfoLimiter?,
    @JvmField val enricher: SeriesInfoEnricher?,
) {
    private val sourceRows = DaoHolder(database)

    /** One series' page from the panel or what is stored; [refresh] false lets a complete cache under a day old stand. */
    suspend fun loadSeries(sourceId: Long, key: String, refresh: Boolean): SeriesLoadResult? =
        SeriesLoader(this, sourceId, key, refresh).load()

    suspend fun findPlaylist(sourceId: Long): SourceRecord? = sourceRows.readById(sourceId) as SourceRecord?

    suspend fun currentPlaylist(): SourceRecord? = (syncRepository.activeSourceId() as Long?)?.let { findPlaylist(it) }

    /** The active source with its credentials opened. */
    suspend fun fetchItems(): StoredSource? = sources.load()

    suspend fun catalogueCipher(): SealedValueCodec? = currentPlaylist()?.let { catalogueKey(it) }

    /**
     * Replaces the series' stored episodes with [rows] and its series_detail row with [detail], in one
     * transaction.
     */
    suspend fun saveSeriesInfo(sourceId: Long, series: Series, detail: SeriesTabSpec, rows: List<EpisodeEntity>) {
        val detailDao = database.episodeDao
        Coroutines.performSuspending(database, false, true) { connection: Any? ->
            val db = connection as Database2
            CatalogQuery(sourceId, series.key, 16).invoke(db)
            val episodes = RoomEntityInserter(26)
            for (row in rows) episodes.insert(db, row)
            detailDao.queries.insert(db, detail)
        }
    }
}

/** Whether the device's active network reaches the internet (validated), read when asked. */
class NetworkOnline(private val context: Context) {
    val value: Boolean
        get() {
            val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
}

/** Throttles a source's panel calls. */
fun interface SeriesInfoLimiter {
    fun forPlaylist(sourceId: Long): CallGate
}

fun interface CallGate {
    suspend fun execute(block: suspend () -> SeriesInfo): SeriesInfo
}

/** Takes what a series info answer tells of the series [titleKey] (genre, year) into the catalogue ([GenreFiller]). */
fun interface SeriesInfoEnricher {
    suspend fun enrich(sourceId: Long, titleKey: Long?, info: SeriesInfo)
}
