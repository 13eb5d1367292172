package unnamed

import androidx.sqlite.SQLiteConnection
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.CoroutineDispatcher

// The phone's episode list ("/api/{t}/vod/episodes", the first commit's EpisodeListLoader and seriesEpisodes): the
// pieces the loader reads that were lost, written from its calls over what the TV has. The profile is the active
// source with the key its hides are stored under; the series store finds the source's series row (its episodes are
// read through the series page load, which keeps its own cache rule: an M3U series' stored episodes, a panel series'
// answer reused under a day old), and its remote fetch is that load (LoaderRequest.loadSeries, the graph's seriesPages).

/** The active source as the episode list reads it: its [id] and the profile key ([restrictionKey]) its hides are stored under. */
class SourceProfile(val id: Long?, val restrictionKey: ByteArray?)

class SourceProfiles(private val host: ContentRepository2) {
    suspend fun current(): SourceProfile? {
        val id = host.activeSourceId() ?: return null
        return SourceProfile(id, host.preferences.getProfileKey())
    }
}

val ContentRepository2.profiles: SourceProfiles
    get() = SourceProfiles(this)

val ContentRepository2.seriesStore: SeriesEntryStore
    get() = SeriesEntryStore(this, SeriesRemote(this, accountStore.sourceRepo))

/** A series' tab, under which its country's hidden tabs are keyed ("<country>:<tab>"). */
class SeriesTabRef(val key: String)

/** The season [number] of a series with its [episodes] in order. */
class SeasonEntry(val number: Int, val episodes: List<EpisodeEntry>)

/** An episode as the list shows it: its play position and duration (ms) and its stored runtime (s). */
class EpisodeEntry(
    val id: String,
    val number: Int,
    val title: String?,
    val runtimeSeconds: Int?,
    val durationMs: Long?,
    val positionMs: Long?,
    val watched: Boolean,
)

val SeriesEpisodeItem.id: String
    get() = key

val SeriesEpisodeItem.positionMs: Long?
    get() = resumeTime

/** Where the series goes on: the episode last seen, to continue, or the one after a watched one ([StreamKind.NEXT]). */
class ResumePoint(val item: SeriesEpisodeItem, val seasonNumber: Int, val episodeNumber: Int, val kind: StreamKind)

enum class StreamKind { CONTINUE, NEXT }

/**
 * A series of the active source: [removed] when adult (the phone's lists leave adult entries out), [hidden] when the
 * phone hid it, its country ([providerId]) and tab ([type]), its [seasons] (none until the page load read them) and
 * whether those must be loaded ([stale]).
 */
class SeriesEntry(
    val name: String,
    val year: Int?,
    val removed: Boolean,
    val hidden: Boolean,
    val providerId: String,
    val type: SeriesTabRef,
    val seasons: List<SeasonEntry>,
    val stale: Boolean,
    val resume: ResumePoint?,
)

class SeriesEntryStore(private val host: ContentRepository2, val remote: SeriesRemote) {
    /** The series [key] of source [sourceId] as stored, its episodes not read yet; null when the source has none such. */
    suspend fun find(sourceId: Long, key: String): SeriesEntry? {
        val series = host.database.seriesDao.findSeries(sourceId, key) ?: return null
        return host.seriesEntry(series, emptyList(), true)
    }
}

/** The series page load, on its [dispatcher]. */
class SeriesRemote(private val host: ContentRepository2, private val pages: LoaderRequest) {
    val dispatcher: CoroutineDispatcher
        get() = pages.dispatcher

    /** The series' page loaded (refreshed from the panel when [refresh] or its cache is old) as a fetch result; null when the series is gone. */
    suspend fun fetchSeries(sourceId: Long, key: String, refresh: Boolean): SeriesFetch? {
        val loaded = pages.loadSeries(sourceId, key, refresh) ?: return null
        val page = loaded.detail
        val seasons = page.seasons.map { group ->
            @Suppress("UNCHECKED_CAST")
            SeasonEntry(group.number, (group.episodes as List<SeriesEpisodeItem>).map {
                // The stored row's duration_s (EpisodeWithRowId's watchedCount, CatalogQuery kind 15).
                val runtime = (it.candidates.firstOrNull() as EpisodeWithRowId?)?.watchedCount
                EpisodeEntry(it.key, it.number, it.title, runtime, it.endTime, it.resumeTime, it.watched)
            })
        }
        val series = host.seriesEntry(page.series, seasons, false, resumePoint(page.seasons))
        return when (loaded) {
            is SeriesLoaded -> FetchSuccess(series)
            is SeriesEmpty -> FetchEmpty(series)
            is SeriesNoInfo -> FetchNothing(series)
            is SeriesCapped -> FetchFailure(series)
            is SeriesFailed -> FetchError(series)
        }
    }
}

/** How a series' fetch went ([SeriesLoadResult]), with the [series] it gave. */
sealed class SeriesFetch(val series: SeriesEntry)

class FetchSuccess(series: SeriesEntry) : SeriesFetch(series)

class FetchEmpty(series: SeriesEntry) : SeriesFetch(series)

class FetchNothing(series: SeriesEntry) : SeriesFetch(series)

class FetchFailure(series: SeriesEntry) : SeriesFetch(series)

class FetchError(series: SeriesEntry) : SeriesFetch(series)

private suspend fun ContentRepository2.seriesEntry(
    series: Series,
    seasons: List<SeasonEntry>,
    stale: Boolean,
    resume: ResumePoint? = null,
): SeriesEntry {
    val hidden = findEntry(MediaKind.SERIES, series.sourceId, series.key)?.isHidden == true
    return SeriesEntry(series.title, series.year, series.isAdult, hidden, series.countryCode, SeriesTabRef(series.tabKey),
        seasons, stale, resume)
}

/** The episode last seen: to continue while unfinished, else the one after it (none after the last). */
private fun resumePoint(seasons: List<GroupInfo>): ResumePoint? {
    @Suppress("UNCHECKED_CAST")
    val all = seasons.flatMap { it.episodes as List<SeriesEpisodeItem> }
    val last = all.withIndex().filter { it.value.lastSeen != null }.maxByOrNull { it.value.lastSeen!! } ?: return null
    if (!last.value.watched) {
        return ResumePoint(last.value, last.value.season, last.value.number, StreamKind.CONTINUE)
    }
    val next = all.getOrNull(last.index + 1) ?: return null
    return ResumePoint(next, next.season, next.number, StreamKind.NEXT)
}

/** The phone's hides of the active source's VOD tabs (vod_hidden), read as the episode list's restriction. */
class VodRestrictions(private val database: NorverioDatabase) {
    /** Whether the series tab [contentKey] ("<country>:<tab>") is hidden under the profile key [restrictionKey]. */
    suspend fun isRestricted(contentKey: String, restrictionKey: ByteArray): Boolean =
        Coroutines.performSuspending(database, true, false, { connection: Any? ->
            (connection as SQLiteConnection).prepare("SELECT EXISTS(SELECT 1 FROM vod_hidden WHERE source_fp = ? AND kind = 'series_tab' AND `key` = ?)").use { statement ->
                statement.bindBlob(1, restrictionKey)
                statement.bindText(2, contentKey)
                statement.step() && statement.getLong(0) != 0L
            }
        }) as Boolean
}

fun NorverioDatabase.restrictionDao(): VodRestrictions = VodRestrictions(this)

/** How an episode list was loaded: [label] in the log, [code] in the phone's answer. */
enum class EpisodeListState(val label: String) {
    OK("ok"), BUSY("busy"), EMPTY("empty"), ERROR("error");

    val code: String
        get() = label
}

/** A series' episode list page: the series' [title] and [year], how it loaded, where to go on, its seasons, the shown [season] with its [total] episodes and this page of them. */
class SeriesDetails(
    val title: String,
    val year: Int?,
    val state: EpisodeListState,
    val continueProgress: ContinueProgress?,
    val seasonSummaries: List<SeasonSummary>,
    val season: Int?,
    val total: Int,
    val episodes: List<EpisodeSummary>,
)

/** Where the series goes on: the episode [key], its season and number, whether it [resume]s and at which [position] (s). */
class ContinueProgress(val key: String, val seasonNumber: Int, val episode: Int, val resume: Boolean, val position: Int?)

/** An episode of the page: its [duration] and [position] in seconds. */
class EpisodeSummary(val key: String, val number: Int, val title: String?, val duration: Int?, val position: Int?, val watched: Boolean)

/** The route table's handler of "/api/{t}/vod/episodes" (its own file was lost): a series' episodes ([seriesEpisodes]). */
class EpisodesRoute(arity: Int, completion: kotlin.coroutines.Continuation<*>?) : suspend (RouteScope) -> Unit {
    override suspend fun invoke(scope: RouteScope) = seriesEpisodes(scope)
}
