package unnamed

/**
 * What the phone asks the TV to play or stop (TvReadinessGate.awaitReady hands it to the TV side, which carries it out
 * in PlaybackSessionCoroutine; the kinds' classes were lost and are written from its calls).
 */
interface PlaybackCommand

/** The phone's stop: what plays on the TV stops and a playing screen goes back to Home. */
object IdleCommand : PlaybackCommand

/** A live channel of the active source by its key ([url]: the link the TV side looks up and plays over Home). */
class LoadCommand(val url: String) : PlaybackCommand

/**
 * A film of source [id] by its key ([title]): its page opens, then its player, from the film's start when [autoPlay]
 * (the routes' fields: FilmPageRoute, ToggleRoute).
 */
class StreamCommand(val id: Long, val title: String, val autoPlay: Boolean) : PlaybackCommand

/**
 * An episode of source [position]: the series' key ([label]), the episode's key ([details]), its season ([startIndex])
 * and number ([endIndex]); the series page opens, then the episode player, from its start when [autoPlay] (the routes'
 * fields: ContentPageRoute, EpisodePlayerRoute).
 */
class SeekCommand(
    val position: Long,
    val label: String,
    val details: String,
    val startIndex: Int,
    val endIndex: Int,
    val autoPlay: Boolean,
) : PlaybackCommand
