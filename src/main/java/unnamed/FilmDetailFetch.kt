/*
 * Builds a film page's data from the stored film and its cached detail row, serving the cache
 * while it is under a day old and otherwise loading the film's source and requesting fresh VOD
 * info. Every exit goes through resolvePosition with the film and whichever detail is at hand, so
 * any failed step falls back to the cache, which may itself be null. A fresh response is trimmed,
 * its backdrop URL sealed with the catalogue key, and stored before being returned.
 */
package unnamed

import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

/**
 * The film page's details: the stored film [sourceKey] of source [filmId] with its cached `film_detail` row,
 * fetched anew from the panel's VOD info (get_vod_info) when the cache is older than a day, as the page resolver's
 * page data.
 */
internal class FilmDetailFetch(
    private val service: PlaybackResolver,
    private val filmId: Long,
    private val sourceKey: String,
) {
    suspend fun run(): Any? {
        // A missing film ends the fetch with null before any cache or network work.
        val current = service.database.vodEnrichDao.loadByKey(filmId, sourceKey) as Film?
            ?: return null
        val now = service.clock.millis()
        val queries = service.database
        val cached = Coroutines.performSuspending(
            queries,
            true,
            false,
            CatalogQuery(filmId, sourceKey, 24),
        ) as FilmDetail?
        // An entry fetched within the last day is served as is; its check time is refreshed at most hourly.
        if (cached != null && now - cached.fetchedAt in 0L until 86_400_000L) {
            // A fetchedAt later than now gives a negative age outside the range, so such an entry
            // falls through to the refetch path.
            if (now - cached.usedAt >= 3_600_000L) {
                Coroutines.performSuspending(
                    service.database,
                    false,
                    true,
                    CheckedAtUpdate(now, filmId, sourceKey, 2),
                )
            }
            return service.resolvePosition(current, cached, false)
        }
        val releaseDate = current.releaseDate
        // Without a release date no request can be built, so the stale cache is served, with its
        // check time touched as in the fresh path.
        if (releaseDate == null) {
            if (cached != null && now - cached.usedAt >= 3_600_000L) {
                Coroutines.performSuspending(
                    service.database,
                    false,
                    true,
                    CheckedAtUpdate(now, filmId, sourceKey, 2),
                )
            }
            return service.resolvePosition(current, cached, false)
        }

        val loaded = try {
            service.playbackRepository.loadEntry(filmId)?.source as? FailureValue
        } catch (cause: CancellationException) {
            // Cancellation is rethrown so the coroutine stops; other failures are logged and fall
            // back to the cache.
            throw cause
        } catch (cause: Exception) {
            Log.w("FilmDetailRepository", "Source load failed before vod_info (" + cause.javaClass.simpleName + "); keeping cache")
            return service.resolvePosition(current, cached, false)
        }
        // A missing entry, or a source that is not a FailureValue, also keeps the cache.
        val source = loaded ?: return service.resolvePosition(current, cached, false)

        val load = VodInfoRequest(service, source, releaseDate, null, 2)
        val preferences = service.preferences
        // With preferences present the request runs through the film's session; otherwise it is
        // invoked directly.
        val fetched = if (preferences != null) {
            preferences.sessionFor(filmId).execute(load)
        } else {
            load()
        }
        val info = fetched as GenreRequest? ?: return service.resolvePosition(current, cached, false)
        val tracker = service.preferences
        if (tracker != null) {
            val ratingCount = current.ratingCount
            // Tracking needs both preferences and a rating count, and runs on the tracker's
            // dispatcher.
            if (ratingCount != null) {
                withContext(tracker.dispatcher, track(4, filmId, null, tracker, ratingCount, info))
            }
        }
        // Blank text becomes null, so a backdrop of "  " is neither sealed nor stored; the fields
        // below follow the same rule, and a runtime of 0 or less becomes null.
        val backdropUrl = info.backdropUrl?.trim()?.takeIf(CharSequence::isNotEmpty)
        val encryptedBackdrop = if (backdropUrl != null) {
            try {
                service.playbackRepository.catalogueKey()?.seal(backdropUrl, AddressKey.BACKDROP_URL)
            } catch (cause: CancellationException) {
                throw cause
            } catch (cause: Exception) {
                // A missing key or sealing failure drops the backdrop instead of failing the
                // refresh.
                null
            }
        } else {
            null
        }
        // Both trailing timestamps take now, so a call within the next hour serves this row
        // without updating its check time.
        val refreshed = FilmDetail(
            filmId,
            sourceKey,
            info.plot?.trim()?.takeIf(CharSequence::isNotEmpty),
            info.genre?.trim()?.takeIf(CharSequence::isNotEmpty),
            info.ageRating?.trim()?.takeIf(CharSequence::isNotEmpty),
            info.director?.trim()?.takeIf(CharSequence::isNotEmpty),
            info.cast?.trim()?.takeIf(CharSequence::isNotEmpty),
            info.runtime?.takeIf { it > 0 },
            encryptedBackdrop,
            now,
            now,
        )
        Coroutines.performSuspending(
            service.database,
            false,
            true,
            FilmDetailInsert(FilmQueryRepository(service.database), refreshed),
        )
        return service.resolvePosition(current, refreshed, false)
    }
}
