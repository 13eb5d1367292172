/*
 * Loads the detail page for one series from the stored series row, its grouped source series and
 * their cached `get_series_info` data. For M3U playlists it builds the page from stored data
 * alone. For other playlists it refreshes each source that has a remote id. A source is either
 * reused from a complete cache under a day old, or fetched, deduplicated, sealed and saved. The
 * first source is fetched with no time limit, and the rest share one timeout. The local functions
 * share the cache snapshot and a lazily resolved source, and the per-source statuses are folded
 * into one result kind and freshness.
 */
package unnamed

import android.util.Log
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Builds the detail page of one series, refreshing `get_series_info` for every source series
 * that belongs to it and reporting how fresh the resulting page is.
 */
class SeriesLoader(
    private val request: LoaderRequest,
    private val seriesId: Long,
    private val cacheKey: String,
    private val useCache: Boolean,
) {
    /**
     * Returns null only when no series row matches `seriesId` and `cacheKey`. Otherwise it returns
     * one of SeriesLoaded, SeriesEmpty, SeriesNoInfo, SeriesCapped or SeriesFailed, each carrying
     * the built detail.
     */
    suspend fun load(): SeriesLoadResult? {
        val entry = request.database.seriesDao.findSeries(seriesId, cacheKey) ?: return null
        // Falls back to the current playlist when none is found for this series, so `updatedAt`
        // and `fp` may come from that playlist or be null.
        val playlist = request.findPlaylist(seriesId)
            ?: request.currentPlaylist()
        val updatedAt = playlist?.lastRefreshAt
        val grouped = request.database.seriesDao.findSeriesGroup(seriesId, entry.versionKey)
        // A series with no group rows is treated as a group of one, so `related` is never empty.
        val related = if (grouped.isEmpty()) listOf(entry) else grouped
        // The order matters below: the first source with a remote id is fetched outside the shared
        // timeout.
        val merged = SeriesSources.orderSources(SeriesSources.selectSources(updatedAt, related))
        val playlistType = SeriesSources.playlistTypeOf(merged)

        // M3U playlists carry no series info endpoint; build the page from what is stored.
        if (playlistType == PlaylistType.M3U_PLAYLIST) {
            val detail = SeriesSources.buildDetail(
                request.database.seriesDao,
                request.database.playPositionDao,
                seriesId,
                playlist?.fp ?: ByteArray(0),
                related,
                merged,
                emptyMap(),
                playlistType,
                updatedAt
            )
            // No per-source status is collected here, so the page is built with an empty
            // info-cache map.
            return SeriesLoaded(detail, SeriesFreshness.M3U)
        }

        val withRemoteId = merged.filter { it.xtreamSeriesId != null }
        // When no merged source has a remoteId, nothing is fetched and the load reports no info.
        val first = withRemoteId.firstOrNull()
        // `first` and `rest` split the same list, so each remote source is fetched exactly once,
        // unless two sources share a key.
        val rest = withRemoteId.drop(1)
        // This is a snapshot taken before any fetch; `fetchSeries` replaces entries when it
        // touches or refreshes a cache.
        val cachedInfo = HashMap<String, SeriesTabSpec>()
        val completeFlags = HashMap<String, Boolean?>()
        for (series in withRemoteId) {
            val cached = request.database.seriesDao.getSeriesInfoCache(seriesId, series.key)
            if (cached != null) {
                cachedInfo[series.key] = cached
            }
            val key = series.key
            // The DAO may answer null, which is kept here but treated as not complete, because
            // only `true` passes the check in `fetchSeries`.
            completeFlags[key] = request.database.seriesDao.isSeriesInfoComplete(seriesId, series.key)
        }

        // Keyed by source key, so two sources with the same key leave only the later status.
        val results = HashMap<String, SourceLoadStatus>()
        var source: FailureValue? = null
        var sourceResolved = false

        // The source is looked up at most once per load, even when it fails.
        suspend fun resolveSource(): FailureValue? {
            if (sourceResolved) {
                return source
            }
            sourceResolved = true
            source = try {
                val fetched = request.fetchItems()
                fetched?.source as? FailureValue
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: Exception) {
                Log.w(
                    "SeriesRepository",
                    "Source load failed before series_info (${e.javaClass.simpleName})"
                )
                null
            }
            return source
        }

        // Checks run in this order: cache reuse, missing remote id, missing source, network fetch,
        // episode extraction, sealing, then save. Each early exit yields its own status.
        suspend fun fetchSeries(series: Series): SourceLoadStatus {
            val cached = cachedInfo[series.key]
            val complete = completeFlags[series.key] == true
            val now = request.clock.millis()
            if (!useCache && complete && cached != null) {
                val fetchedAt = cached.fetchedAt
                val cachedRevision = cached.modifiedAtFetch
                val revision = series.modifiedAt
                // A complete cache younger than a day is reused unless the series revision changed.
                if (fetchedAt <= now && now - fetchedAt < 86_400_000L &&
                    (cachedRevision == null || revision == null || cachedRevision == revision)
                ) {
                    // The check time is stamped at most once an hour.
                    if (now - cached.usedAt >= 3_600_000L) {
                        // Example: a usedAt 4_000_000 ms ago triggers this touch, and one
                        // 1_000_000 ms ago does not. The in-memory copy below is rebuilt so it
                        // matches the stamped row.
                        request.database.seriesDao.touchSeriesInfoCache(now, seriesId, series.key)
                        cachedInfo[series.key] = SeriesTabSpec(
                            cached.sourceId,
                            cached.key,
                            cached.fetchedAt,
                            cached.modifiedAtFetch,
                            cached.age,
                            now
                        )
                    }
                    return SourceLoadStatus.CACHED
                }
            }
            val remoteId = series.xtreamSeriesId ?: return SourceLoadStatus.EMPTY
            // A failed or absent source counts as ERROR, so it is treated as a failure when the
            // result is chosen.
            val handle = resolveSource() ?: return SourceLoadStatus.ERROR

            val info: SeriesInfo = try {
                val limiter = request.limiter
                // With a limiter, the call runs inside the limiter for this series id; without
                // one, it runs on the request dispatcher.
                if (limiter != null) {
                    limiter.forPlaylist(seriesId).execute {
                        ContentClient.fetchSeriesInfo(request.client, handle, remoteId, null)
                    }
                } else {
                    val client = request.client
                    withContext(request.dispatcher) {
                        ContentClient.fetchSeriesInfo(client, handle, remoteId, null)
                    }
                }
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: Exception) {
                Log.w(
                    "SeriesRepository",
                    "get_series_info failed (" + MiscUtils.redact(handle.server) + "): " +
                        e.javaClass.simpleName
                )
                val online = request.online
                if (e is NetworkException && e.reason == NetworkFailure.HTTP_STATUS) {
                    val status = e.httpCode
                    // 403 and 509 map to BLOCKED whether or not the device is online.
                    if (status != null && status == 403 || status != null && status == 509) {
                        return SourceLoadStatus.BLOCKED
                    }
                }
                // OFFLINE is reported only while the device is offline, and only for a non-HTTP
                // NetworkException or a plain IOException. An HTTP status error other than 403 or 509
                // stays ERROR even offline.
                return if (e is NetworkException && e.reason != NetworkFailure.HTTP_STATUS && !online.value ||
                    e is IOException && !online.value
                ) {
                    SourceLoadStatus.OFFLINE
                } else {
                    SourceLoadStatus.ERROR
                }
            }

            // The enricher, when present, sees the raw info before episodes are filtered or the
            // completion status is checked.
            request.enricher?.enrich(seriesId, series.titleKey, info)

            val seriesKey = series.key
            val seriesName = series.title
            val status = info.end
            // Only a COMPLETE response yields episodes. Repeated ids keep their first occurrence,
            // so ids 7, 7, 9 give two rows.
            val episodes = if (status == CompletionReason.COMPLETE) {
                val seen = HashSet<Long>(info.episodes.size)
                (info.episodes as List<Episode>).mapNotNull { episode ->
                    val id = episode.id
                    if (!seen.add(id)) {
                        null
                    } else {
                        val title = EpisodeTitles.format(episode.title, seriesName)
                        // The row keeps the still path beside it until it is sealed below.
                        EpisodeEntity(
                            seriesId,
                            seriesKey,
                            "x:$id",
                            episode.season,
                            episode.number,
                            title,
                            episode.duration,
                            episode.extension,
                            id,
                            null,
                            null,
                            EntryHasher.hash64(id, episode.season, episode.number, title, episode.duration, episode.extension,
                                episode.stillPath)
                        ) to episode.stillPath
                    }
                }.ifEmpty { null }
            } else {
                null
            }
            // A COMPLETE response whose list ends up empty becomes null via `ifEmpty`, so it
            // reports EMPTY like any other non-capped result.
            if (episodes == null) {
                if (status == CompletionReason.EPISODE_LIMIT) {
                    return SourceLoadStatus.CAPPED
                }
                return SourceLoadStatus.EMPTY
            }

            val cipher = try {
                // The cipher is requested once per fetched source, and only after episodes exist.
                request.catalogueCipher()
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: Exception) {
                Log.w(
                    "SeriesRepository",
                    "Catalogue cipher unavailable (${e.javaClass.simpleName})"
                )
                null
            }

            val rows = episodes.map { (episode, stillPath) ->
                val raw = stillPath?.trim()?.takeIf { it.isNotEmpty() }
                // A still URL that fails to seal becomes null for that episode only. A missing
                // cipher leaves every still null.
                val still = if (raw != null && cipher != null) {
                    try {
                        cipher.seal(raw, AddressKey.POSTER_URL)
                    } catch (ce: CancellationException) {
                        throw ce
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
                // Only `stillUrlEnc` changes; the hash computed from the raw path stays as built.
                episode.copy(stillUrlEnc = still)
            }

            val refreshedAt = request.clock.millis()
            // A blank or missing title is stored as a null summary.
            val summary = info.title?.trim()?.takeIf { it.isNotEmpty() }
            // `refreshedAt` fills both the fetch time and the used time, so a fresh entry is not
            // touched again for an hour.
            val refreshed = SeriesTabSpec(
                seriesId,
                series.key,
                refreshedAt,
                series.modifiedAt,
                summary,
                refreshedAt
            )
            // The save runs under NonCancellable, so the 5 s timeout or a caller cancellation
            // cannot abandon it partway.
            withContext(NonCancellable) {
                request.saveSeriesInfo(seriesId, series, refreshed, rows)
            }
            cachedInfo[series.key] = refreshed
            return SourceLoadStatus.FRESH
        }

        // Runs with no timeout, so the load waits for the first source however long it takes.
        if (first != null) {
            val firstKey = first.key
            results[firstKey] = fetchSeries(first)
        }
        if (rest.isNotEmpty()) {
            // The remaining sources share a 5 s budget; unfinished ones count as timed out.
            withTimeoutOrNull(5000L) {
                for (series in rest) {
                    results[series.key] = fetchSeries(series)
                }
            }
            // Example: with three remaining sources, if two finish by 4 s and the third is still
            // running at 5 s, the third is recorded as TIMED_OUT.
            for (series in rest) {
                if (!results.containsKey(series.key)) {
                    results[series.key] = SourceLoadStatus.TIMED_OUT
                }
            }
        }

        // The cache is re-read from the database for every merged source, including those without
        // a remote id, so rows saved or touched above are included.
        val allCached = HashMap<String, SeriesTabSpec>()
        for (series in merged) {
            val cached = request.database.seriesDao.getSeriesInfoCache(seriesId, series.key)
            if (cached != null) {
                allCached[series.key] = cached
            }
        }
        val detail = SeriesSources.buildDetail(
            request.database.seriesDao,
            request.database.playPositionDao,
            seriesId,
            playlist?.fp ?: ByteArray(0),
            related,
            merged,
            allCached,
            playlistType,
            updatedAt
        )

        val statuses = results.values
        if (detail.episodes.isNotEmpty()) {
            // The order sets precedence. {FRESH, ERROR} gives FRESH, {CAPPED, ERROR} gives
            // STALE_CACHE_AFTER_CAPPED, {CACHED, TIMED_OUT} gives STALE_CACHE_AFTER_ERROR, and
            // {CACHED, EMPTY} gives STALE_CACHE_AFTER_EMPTY.
            val freshness = when {
                statuses.contains(SourceLoadStatus.FRESH) -> SeriesFreshness.FRESH
                statuses.isEmpty() || statuses.all { it == SourceLoadStatus.CACHED } -> SeriesFreshness.CACHED
                statuses.contains(SourceLoadStatus.CAPPED) -> SeriesFreshness.STALE_CACHE_AFTER_CAPPED
                statuses.any { isFailure(it) } -> SeriesFreshness.STALE_CACHE_AFTER_ERROR
                statuses.contains(SourceLoadStatus.EMPTY) -> SeriesFreshness.STALE_CACHE_AFTER_EMPTY
                else -> SeriesFreshness.CACHED
            }
            return SeriesLoaded(detail, freshness)
        }

        // At least one source succeeded but the built detail has no episodes.
        if (statuses.contains(SourceLoadStatus.FRESH) || statuses.contains(SourceLoadStatus.CACHED)) {
            return SeriesEmpty(detail)
        }
        // Statuses are empty when no merged source has a remote id.
        if (statuses.isEmpty() || statuses.all { it == SourceLoadStatus.EMPTY }) {
            return SeriesNoInfo(detail)
        }
        // Example: {CAPPED, EMPTY} yields SeriesCapped, while {CAPPED, TIMED_OUT} falls through to
        // SeriesFailed.
        if (statuses.contains(SourceLoadStatus.CAPPED) && statuses.none { isFailure(it) }) {
            return SeriesCapped(detail)
        }
        // BLOCKED outranks OFFLINE, and ERROR or TIMED_OUT alone map to PROVIDER.
        val reason = when {
            statuses.contains(SourceLoadStatus.BLOCKED) -> UnavailableReason.BLOCKED
            statuses.contains(SourceLoadStatus.OFFLINE) -> UnavailableReason.OFFLINE
            else -> UnavailableReason.PROVIDER
        }
        return SeriesFailed(detail, reason)
    }

    /**
     * CAPPED, EMPTY, CACHED and FRESH are not failures; only these four statuses are.
     */
    private fun isFailure(status: SourceLoadStatus): Boolean =
        status == SourceLoadStatus.BLOCKED ||
            status == SourceLoadStatus.OFFLINE ||
            status == SourceLoadStatus.ERROR ||
            status == SourceLoadStatus.TIMED_OUT
}
