package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.sqlite.SQLiteStatement
import app.norverio.core.data.db.NorverioDatabase
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * The genre fill as [GenreFillWorker][app.norverio.vod.fill.GenreFillWorker] runs it: for the
 * active Xtream source it asks the panel's VOD and series info endpoints about the titles that have no
 * genre ([SqlQueryTask2] kinds 5 and 6, country by country), records each answer in `vod_enrich` (the
 * genre text in `vod_genre_text`) and files a title whose genre text names a [Genre] under that genre.
 * One run goes batch by batch until its deadline, and answers with the [FillRunOutcome] that picks the
 * next run's delay. The `vod_fill` row keeps the day's call count ([FillConfig.dailyMax]) and the
 * back-off after a rate-limited call.
 *
 * The first commit also names this class PlaybackSessionManager (the graph's `playbackSessionManager`, which
 * ComponentFactory reads as a GenreFiller; MainActivity's `genreFill`).
 */
class GenreFiller(
    private val database: NorverioDatabase,
    private val client: OkHttpClient,
    /** The id of the active source, or null when there is none. */
    private val activeSourceId: suspend () -> Long?,
    /** The stored source row with its links decrypted ([PlaylistSource] or [FailureValue]). */
    private val openSource: suspend (SourceRecord) -> LabeledText,
    /** The fill settings in force (the remote fill.json, else [FillConfig.DEFAULT]). */
    private val config: suspend () -> FillConfig,
    val clock: Clock,
) : SeriesInfoEnricher {
    /** The fill's own HTTP client over [client] ([FillCallsTask] asks the panel with it). */
    @JvmField val preferences = SharedResourceHolder(DatabaseHandle(client))

    /** Held by the run in progress: a second run that starts meanwhile answers [FillRunOutcome.Busy]. */
    private val running = Mutex()

    /**
     * True while the app is in front: MainActivity enables the fill in onStart and disables it in onStop (not
     * on a configuration change). Calls are then paced by [FillConfig.visibleMs], else by
     * [FillConfig.backgroundMs].
     */
    val enabled = MutableStateFlow(false)

    fun setEnabled(value: Boolean) {
        enabled.value = value
    }

    /**
     * Whether the app is in front: the check that stops the tab apply pass, which moves titles between tabs only
     * while the app is off screen (`applyIfOffScreen`).
     */
    fun isActive(): Boolean = enabled.value

    /**
     * The fill's state for the diagnostics report ("Genre fill"), as key=value lines from the active source's
     * `vod_fill` row: the calls made today and any back-off or block still in force. Empty when there is no row.
     */
    suspend fun diagnostics(): List<String> {
        val sourceId = activeSourceId() ?: return emptyList()
        val stored = read(SourceQueryTask2(sourceId, 16.toByte())) as GenreQuery? ?: return emptyList()
        val now = clock.millis()
        val lines = mutableListOf("calls_today=" + if (stored.day == Math.floorDiv(now, DAY_MS).toInt()) stored.dayCount else 0)
        stored.backoffUntil?.takeIf { it > now }?.let { lines += "backoff_until=$it" }
        stored.blockedUntil?.takeIf { it > now }?.let { lines += "blocked_until=$it" }
        return lines
    }

    suspend fun runUntil(deadline: Long): FillRunOutcome = runUntil(deadline, null)

    private suspend fun runUntil(deadline: Long, shown: Pair<String, List<String>>?): FillRunOutcome {
        val settings = config()
        if (!settings.enabled) return FillRunOutcome.Disabled
        if (!running.tryLock()) return FillRunOutcome.Busy
        try {
            return run(settings, deadline, shown)
        } finally {
            running.unlock()
        }
    }

    /** The browse screen that holds the prefetch ([prefetch]); a claiming screen sets itself here. */
    @Volatile var owner: Any? = null

    /** The owner's prefetch in progress, or null. */
    @Volatile var prefetchJob: Job? = null

    /**
     * The genre fill for the films [screen] shows: a run, in the screen's scope, that asks only about [keys] (film
     * keys of the country [countryId]) under the fill's settings, day count and back-off. It replaces any prefetch
     * in progress, and the screen becomes its owner.
     */
    fun prefetch(screen: ViewModel, countryId: String, keys: List<String>) {
        owner = screen
        prefetchJob?.cancel()
        prefetchJob = if (keys.isEmpty()) null else screen.viewModelScope.launch { runUntil(Long.MAX_VALUE, Pair(countryId, keys)) }
    }

    /** Ends the prefetch of [screen] when it still owns it. */
    fun release(screen: ViewModel) {
        if (owner !== screen) return
        prefetchJob?.cancel()
        prefetchJob = null
        owner = null
    }

    /** The fill's candidates among the shown films: [keys] in [countryId], by the batch query's rules (SqlQueryTask2 5). */
    private suspend fun shownFilms(sourceId: Long, countryId: String, keys: List<String>): List<FillCandidate> =
        Coroutines.performSuspending(database, true, false) { connection: Any? ->
            (connection as Database2).prepare(
                "SELECT f.title_key, MIN(f.xtream_stream_id), f.country_code FROM film f WHERE f.source_id = ? AND " +
                    "f.country_code = ? AND f.key IN (" + keys.joinToString(",") { "?" } + ") AND f.genre IS NULL AND " +
                    "f.title_key IS NOT NULL AND f.xtream_stream_id IS NOT NULL AND NOT f.is_adult AND f.own_weak >= 0 AND " +
                    "f.tab_key NOT IN ('adult', 'classic', 'religion') AND NOT EXISTS (SELECT 1 FROM vod_enrich e WHERE " +
                    "e.source_id = f.source_id AND e.kind = 'film' AND e.title_key = f.title_key) GROUP BY f.title_key",
            ).use { statement: SQLiteStatement ->
                statement.bindLong(1, sourceId)
                statement.bindText(2, countryId)
                keys.forEachIndexed { i, key -> statement.bindText(3 + i, key) }
                val found = ArrayList<FillCandidate>()
                while (statement.step()) found += FillCandidate(statement.getLong(0), statement.getLong(1), statement.getText(2))
                found
            }
        } as List<FillCandidate>

    private suspend fun run(settings: FillConfig, deadline: Long, shown: Pair<String, List<String>>?): FillRunOutcome {
        val sourceId = activeSourceId() ?: return FillRunOutcome.NothingToDo
        val record = DaoHolder(database).readById(sourceId) as SourceRecord? ?: return FillRunOutcome.NothingToDo
        // Only an Xtream panel has the info endpoints the fill asks.
        val account = openXtreamAccount(openSource, record) ?: return FillRunOutcome.NoCredentials
        val now = clock.millis()
        val day = Math.floorDiv(now, DAY_MS).toInt()
        val stored = read(SourceQueryTask2(sourceId, 16.toByte())) as GenreQuery?
        stored?.blockedUntil?.let { if (it > now) return FillRunOutcome.Deferred(it) }
        stored?.backoffUntil?.let { if (it > now) return FillRunOutcome.Deferred(it) }
        var dayCount = if (stored != null && stored.day == day) stored.dayCount else 0
        var backoffStep = stored?.backoffStep ?: 0
        var backoffUntil: Long? = null
        val token = CancelToken()
        var asked = 0
        try {
            for (kind in if (shown == null) KINDS else listOf(MediaKind.FILM)) {
                for (country in if (shown == null) countries(sourceId, kind, settings.priorityCountries) else listOf(shown.first)) {
                    while (true) {
                        val batch = if (shown != null) shownFilms(sourceId, country, shown.second) else
                            read(SqlQueryTask2(sourceId, country, if (kind == MediaKind.FILM) 5.toByte() else 6.toByte()))
                                as List<FillCandidate>
                        if (batch.isEmpty()) break
                        for (candidate in batch) {
                            if (clock.millis() >= deadline) return FillRunOutcome.OutOfTime
                            val max = settings.dailyMax
                            if (max != null && dayCount >= max) return FillRunOutcome.Deferred((day + 1L) * DAY_MS)
                            if (asked > 0) delay(if (enabled.value) settings.visibleMs else settings.backgroundMs)
                            val answer = try {
                                ask(kind, account, candidate, token)
                            } catch (e: NetworkException) {
                                if (e.httpCode == 429) {
                                    backoffUntil = clock.millis() + (RATE_LIMIT_BACKOFF_MS shl backoffStep.coerceAtMost(8))
                                        .coerceAtMost(DAY_MS)
                                    backoffStep++
                                    return FillRunOutcome.RateLimited
                                }
                                return FillRunOutcome.FailedFill(clock.millis() + FAILED_RETRY_MS, describeFailure(e))
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                // The panel answered, but not in a shape the parser reads: the title is
                                // recorded without an answer (state 0) and not asked again.
                                null
                            }
                            asked++
                            dayCount++
                            backoffStep = 0
                            store(sourceId, kind, candidate, answer, day)
                        }
                    }
                }
            }
            return if (asked > 0) FillRunOutcome.Done else FillRunOutcome.NothingToDo
        } finally {
            if (asked > 0 || backoffUntil != null) {
                val fill = GenreQuery(
                    sourceId, day, dayCount, backoffStep, backoffUntil, stored?.blockReason ?: 0, stored?.blockedUntil,
                    stored?.probeResult, stored?.probeDay, stored?.countriesDone,
                )
                Coroutines.performSuspending(database, false, true) { connection: Any? ->
                    DaoAdapter(5.toByte()).insert(connection as Database2, fill)
                }
            }
        }
    }

    /** The source's countries of the kind, the configured priority countries first, then the largest. */
    private suspend fun countries(sourceId: Long, kind: MediaKind, priority: List<*>): List<String> {
        val sizes = read(SourceQueryTask2(sourceId, if (kind == MediaKind.FILM) 14.toByte() else 15.toByte())) as List<CountrySize>
        val codes = sizes.sortedByDescending { it.films }.map { it.countryCode }
        val first = priority.filterIsInstance<String>().filter { it in codes }
        return first + codes.filter { it !in first }
    }

    /** Asks the panel about one title ([FillCallsTask]): the film's VOD info or the series' info, without episodes. */
    private suspend fun ask(kind: MediaKind, account: FailureValue, candidate: FillCandidate, token: CancelToken): Answer =
        withContext(Dispatchers.IO) {
            val call = FillCallsTask(this@GenreFiller, Job3(account), candidate, token, if (kind == MediaKind.FILM) 0 else 1)
            if (kind == MediaKind.FILM) {
                val info = call.invoke() as GenreRequest
                Answer(info.genre, info.releaseDate?.take(4)?.toIntOrNull(), info.hasTmdbId)
            } else {
                val info = call.invoke() as SeriesInfo
                // A series' genre text, country and year are the info's description, start and season.
                Answer(info.description, info.season, false)
            }
        }

    /**
     * Records the answer about [candidate] in `vod_enrich` (state 1: its genre text names a genre, 2: no
     * genre text, 3: a text no genre is known for, 0: no readable answer) and, with a genre, files the
     * kind's rows of that title still without one under it: genre_from 4 (the fill's), the genre's tab
     * when they sit in the catch-all 'other' tab, and the answer's year where they have none.
     */
    private suspend fun store(sourceId: Long, kind: MediaKind, candidate: FillCandidate, answer: Answer?, day: Int) {
        val text = answer?.genreText?.trim()?.takeIf { it.isNotEmpty() }
        val genre = text?.let { if (kind == MediaKind.SERIES) GenreMapper.primaryGenre(it) else GenreMapper.pickGenre(GenreMapper.splitGenres(it), kind) }
        val state = when {
            answer == null -> 0
            text == null -> 2
            genre != null -> 1
            else -> 3
        }
        val year = answer?.year?.takeIf { it in 1888..currentYear() }
        save(sourceId, if (kind == MediaKind.FILM) "film" else "series", candidate.titleKey, state, genre, text, null, year,
            answer?.hasTmdb == true, day)
    }

    /** The current year on the fill's clock (UTC): a later year in an answer is dropped. */
    fun currentYear(): Int = Instant.ofEpochMilli(clock.millis()).atZone(ZoneOffset.UTC).year

    /**
     * Writes the `vod_enrich` row of [titleKey] in [table] (the genre [text] in `vod_genre_text`) and, with a [genre],
     * files the table's rows of that title still without one under it: genre_from 4 (the fill's), the genre's tab
     * when they sit in the catch-all 'other' tab, and [year] where they have none.
     */
    suspend fun save(sourceId: Long, table: String, titleKey: Long, state: Int, genre: Genre?, text: String?, originCc: String?,
        year: Int?, hasTmdb: Boolean, day: Int) {
        Coroutines.performSuspending(database, false, true) { connection: Any? ->
            val db = connection as Database2
            val textId = text?.let { genreTextId(db, sourceId, it) }
            DaoAdapter(7.toByte()).insert(
                db,
                VodEnrichEntity(sourceId, table, titleKey, state, genre?.id, textId, originCc, year, hasTmdb, day, 1),
            )
            if (genre != null) {
                db.prepare(
                    "UPDATE `$table` SET genre = ?, genre_from = 4, " +
                        "tab_key = CASE WHEN tab_key = 'other' THEN ? ELSE tab_key END, year = COALESCE(year, ?) " +
                        "WHERE source_id = ? AND title_key = ? AND genre IS NULL AND is_adult = 0",
                ).use { statement: SQLiteStatement ->
                    statement.bindLong(1, genre.id.toLong())
                    statement.bindText(2, GenreKey(genre).key)
                    if (year == null) statement.bindNull(3) else statement.bindLong(3, year.toLong())
                    statement.bindLong(4, sourceId)
                    statement.bindLong(5, titleKey)
                    statement.step()
                }
            }
            Unit
        }
    }

    /** Records a series page's info answer (the series info enricher: [recordSeriesPage]); a series without a title key has no record. */
    override suspend fun enrich(sourceId: Long, titleKey: Long?, info: SeriesInfo) {
        if (titleKey != null) recordSeriesPage(this, sourceId, titleKey, info)
    }

    /** Where the fill's failures are logged. */
    @JvmField val log = FillLog

    /** The fill's log (tag GenreFill). */
    object FillLog {
        fun e(message: String) {
            android.util.Log.w("GenreFill", message)
        }
    }

    /** The id of [text] among the source's genre texts, added with the next free id when new. */
    private fun genreTextId(db: Database2, sourceId: Long, text: String): Long {
        (SqlQueryTask2(sourceId, text, 4.toByte()).invoke(db) as Long?)?.let { return it }
        val id = VodDatabaseQuery(sourceId, 11.toByte()).invoke(db) as Long
        DaoAdapter(6.toByte()).insert(db, VodGenreTextEntity(sourceId, id, text))
        return id
    }

    private suspend fun read(query: Invokable): Any? = Coroutines.performSuspending(database, true, false, query)

    /** What a panel said about one title. */
    private class Answer(val genreText: String?, val year: Int?, val hasTmdb: Boolean)

    companion object {
        private const val DAY_MS = 86_400_000L
        private const val RATE_LIMIT_BACKOFF_MS = 300_000L
        private const val FAILED_RETRY_MS = 3_600_000L
        private val KINDS = listOf(MediaKind.FILM, MediaKind.SERIES)
    }
}
