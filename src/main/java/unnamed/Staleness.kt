package unnamed

import kotlin.time.Duration

/** The staleness cutoff: a catalogue refreshed before it is stale. */
object Staleness {
    /** The time, in epoch milliseconds, [maxAge] before now. */
    fun cutoff(maxAge: Duration, now: Long = System.currentTimeMillis()): Long = now - maxAge.inWholeMilliseconds
}
