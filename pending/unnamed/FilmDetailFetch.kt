package unnamed

import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

internal class FilmDetailFetch(
    private val service: ImportService,
    private val filmId: Long,
    private val sourceKey: String,
) {
    suspend fun run(): Any? {
        // No film row means nothing to resolve, so no cache read or fetch happens.
        val current = service.database.filmDao().loadByKey(filmId, sourceKey)
            ?: return null
        // Read once so every age check and both stored timestamps use the same instant.
        val now = service.clock.millis()
        val queries = service.database.filmDao()
        val cached: FilmDetail? = performSuspending(
            queries.database,
            true,
            false,
            ImportTask(filmId, sourceKey, queries, 24),
        )
        // An entry fetched within the last day is served as is; its check time is refreshed at most hourly.
        if (cached != null && now - cached.fetchedAt in 0L until 86_400_000L) {
            if (now - cached.checkedAt >= 3_600_000L) {
                performSuspending(
                    service.database.filmDao().database,
                    false,
                    true,
                    CheckedAtUpdate(now, filmId, sourceKey, 2),
                )
            }
            return service.resolvePosition(current, cached, false)
        }
        val releaseDate = current.releaseDate
        // Without a release date nothing is fetched: the cached entry, stale or null, is returned
        // and only its check time is touched.
        if (releaseDate == null) {
            if (cached != null && now - cached.checkedAt >= 3_600_000L) {
                performSuspending(
                    service.database.filmDao().database,
                    false,
                    true,
                    CheckedAtUpdate(now, filmId, sourceKey, 2),
                )
            }
            return service.resolvePosition(current, cached, false)
        }

        val loaded = try {
            service.playbackRepository.loadEntry(filmId)?.source as? ApiSource
        } catch (cause: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of being logged and
            // answered from the cache like a load failure.
            throw cause
        } catch (cause: Exception) {
            Logs.write(
                "Source load failed before vod_info (",
                cause.javaClass.simpleName,
                "); keeping cache",
                "FilmDetailRepository",
            )
            return service.resolvePosition(current, cached, false)
        }
        val source = loaded ?: return service.resolvePosition(current, cached, false)

        val load = BackgroundSyncCoroutine(service, source, releaseDate, null, 2)
        val preferences = service.preferences
        val fetched = if (preferences != null) {
            preferences.sessionFor(filmId).execute(load)
        } else {
            load()
        }
        // A null result keeps the old cache rather than overwriting it with an empty entry.
        val info = fetched as VodInfo? ?: return service.resolvePosition(current, cached, false)
        val tracker = service.preferences
        if (tracker != null) {
            val ratingCount = current.ratingCount
            if (ratingCount != null) {
                withContext(tracker.dispatcher, track(4, filmId, null, tracker, ratingCount, info))
            }
        }
        val backdropUrl = info.backdropPath?.trim()?.takeIf(CharSequence::isNotEmpty)
        val encryptedBackdrop = if (backdropUrl != null) {
            try {
                service.playbackRepository.launchTask()?.cache?.seal(backdropUrl, TaskDispatcher.BACKDROP_URL)
            } catch (cause: CancellationException) {
                throw cause
            } catch (cause: Exception) {
                null
            }
        } else {
            null
        }
        // Blank strings and non-positive years are stored as null, and both fetch and check times
        // are set to now.
        val refreshed = FilmDetail(
            filmId,
            sourceKey,
            info.plot?.trim()?.takeIf(CharSequence::isNotEmpty),
            info.movieImage?.trim()?.takeIf(CharSequence::isNotEmpty),
            info.description?.trim()?.takeIf(CharSequence::isNotEmpty),
            info.cast?.trim()?.takeIf(CharSequence::isNotEmpty),
            info.cover?.trim()?.takeIf(CharSequence::isNotEmpty),
            info.releaseYear?.takeIf { it > 0 },
            encryptedBackdrop,
            now,
            now,
        )
        val dao = service.database.filmDao()
        performInTransactionSuspending(
            dao.database,
            SaveFilmDetail(19, null, dao, refreshed),
        )
        return service.resolvePosition(current, refreshed, false)
    }
}
