package unnamed

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

// What the phone's play route (routeItem) reads from its body and what the play gateway (ContentAvailability)
// answers it and the stop route with.

/** What the phone asks the TV to play: a live channel, a film or a series' episode, by its key. */
sealed interface PlaybackItem {
    val key: String
}

class ChannelPlaybackItem(override val key: String) : PlaybackItem

/** A film; [fromStart] plays it from the beginning instead of where it was left. */
class FilmPlaybackItem(override val key: String, val fromStart: Boolean) : PlaybackItem

/** An episode [key] of [series]. */
class EpisodePlaybackItem(val series: String, override val key: String, val fromStart: Boolean) : PlaybackItem

/** The play gateway's answer to a play or stop: [StartedEvent], [TooSoon] or one of the objects below. */
interface DocumentInfo

/** The stop was carried out. */
object AcceptedResult : DocumentInfo

/** The TV is locked (the licence gate holds): nothing may be started or stopped from the phone. */
object LockedResult : DocumentInfo

/** The item can't be played on the TV (it is gone, or the TV plays no items of its kind). */
object RejectedResult : DocumentInfo

/** An import is running: the catalogue is being replaced. */
object ImportBlockedResult : DocumentInfo

/** The TV can't tell what it may play now. */
object TvBlockedResult : DocumentInfo

/** The top-level fields each kind of play request may carry. */
object KindSets {
    @JvmField
    val channel: Set<String> = setOf("kind", "key")

    @JvmField
    val film: Set<String> = setOf("kind", "key", "fromStart")

    @JvmField
    val episode: Set<String> = setOf("kind", "key", "series", "fromStart")

    /** The body's "fromStart": false when absent or null, null when it is not a boolean. */
    @JvmStatic
    fun readFromStart(body: JsonObject): Boolean? {
        val value = body["fromStart"] ?: return false
        if (value is JsonNull) return false
        return (value as? JsonPrimitive)?.takeIf { !it.isString }?.booleanOrNull
    }
}
