package unnamed

import java.time.Instant
import kotlinx.coroutines.withContext

/**
 * Returns the programme entry that was on the air at the given epoch millis,
 * or null when no programme covers the time.
 */
class ScheduleLookup(@JvmField val source: Any) {
    suspend fun findProgramAt(name: String, instantMs: Long): ProgrammeEntry? {
        val now = Instant.ofEpochMilli(instantMs)
        val repository = (source as WatchingViewModel).repository

        val key = name
        val list = listOf(key)
        val from = now.minusSeconds(3 * 3600L)        // 3h lookback
        val to = now.plusSeconds(3600L)                // 1h lookahead
        val result = withContext(repository.dispatcher) {
            repository.getGuide(list, from, to)
        }
        // A name missing from the result gives null.
        val programs = result[name] ?: emptyList()
        // Start is inclusive and end is exclusive, so at a shared boundary instant the programme
        // that begins then is returned.
        return programs.firstOrNull { instantMs >= it.start.toEpochMilli() && instantMs < it.end.toEpochMilli() }
    }
}
