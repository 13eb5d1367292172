package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * The request sessions the film page resolver runs its VOD info fetch in, and where it records what the fetch found
 * for a film with a TMDB id (FilmDetailFetch); written from those calls. The graph gives the resolver none (their
 * class was lost), so the fetch runs on its own and records nothing.
 */
interface PlaybackPreferences {
    /** Where [track]'s record runs. */
    val dispatcher: CoroutineContext

    /** The request session of source [sourceId]. */
    fun sessionFor(sourceId: Long): VodInfoSession

    /** Records the VOD [info] fetched for a film of source [sourceId] with the TMDB id [tmdbId]. */
    suspend fun record(sourceId: Long, tmdbId: Long, info: GenreRequest)
}

/** One source's request session: runs a fetch in it. */
interface VodInfoSession {
    suspend fun execute(load: suspend () -> Any?): Any?
}

/** The block that records a fetched VOD info on [preferences]' dispatcher (FilmDetailFetch's kind 4). */
@Suppress("UNUSED_PARAMETER")
fun track(kind: Int, sourceId: Long, completion: Continuation<*>?, preferences: PlaybackPreferences, tmdbId: Long,
    info: GenreRequest): suspend CoroutineScope.() -> Unit = { preferences.record(sourceId, tmdbId, info) }
