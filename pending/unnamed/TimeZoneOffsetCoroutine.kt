/*
 * Returns a per-id time kept in preferences, or creates and stores one. Stored entries are read
 * only when the stored schedule version matches the repository's, and a hit returns at once. On a
 * miss the time is now plus a random delay of up to the resolved interval in hours; it is added to
 * the map, trimmed to 16 entries and written back through DataStores.edit.
 */
package unnamed

import java.io.IOException
import java.util.Collections

public suspend fun TimeZoneOffsetCoroutine(repository: FillRepository, id: Long): Long {
  val now = repository.clock.millis()
  val cached = repository.readPreferences()
  val cachedOfTs = cached.get(PreferenceKeys.scheduleVersion) as Long?
  var offset: Long
  var map: Map<Long, Long> = emptyMap()

  // Stored entries are only trusted when they were written by the current version.
  if (cachedOfTs != null && cachedOfTs == repository.scheduleVersion) {
    val storedOffsets = cached.get(PreferenceKeys.scheduleTimes) as String?
    var parsedOffsets: Map<Long, Long>? = null

    if (storedOffsets != null) {
      // Entries are stored as "id:time" separated by commas.
      val pairs = ArrayList<Pair<Long, Long>>()
      for (entry in storedOffsets.split(',')) {
        val key = entry.substringBefore(':').toLongOrNull()
        // An entry without a colon yields an empty value, which parses to null, so malformed pairs
        // are skipped rather than failing the read.
        val value = entry.substringAfter(':', "").toLongOrNull()
        if (key != null && value != null) {
          pairs.add(key to value)
        }
      }
      // If an id appears twice, the later pair wins.
      parsedOffsets = pairs.toMap()
    }

    if (parsedOffsets != null) {
      map = parsedOffsets
    }
  }

  val maybeOffset = map[id]
  if (maybeOffset != null) {
    return maybeOffset
  }

  val expiryHours = Schedules.resolve(
    FillRepository.readInterval(cached),
    now
  ).hours
  // Example: 2 hours gives 7,200,000 ms, so the delay is drawn from 0 to 7,200,000 inclusive.
  val expiryMillis = expiryHours * 3600000L
  var validUntilEpochMs: Long

  // nextLong needs a positive bound, so a zero or negative expiry means no random delay.
  if (expiryMillis <= 0L) {
    validUntilEpochMs = 0L
  } else {
    validUntilEpochMs = repository.random.nextLong(expiryMillis + 1L)
  }

  offset = now + validUntilEpochMs
  val currentEntries: Map<Long, Long>
  // The singleton map is immutable, so a non-empty map is copied into a LinkedHashMap before the
  // new id is added.
  if (map.isEmpty()) {
    currentEntries = Collections.singletonMap(id, offset)
  } else {
    val copy = LinkedHashMap(map)
    copy[id] = offset
    currentEntries = copy
  }

  // Keep at most 16 entries, in the comparator's order.
  val trimmedEntries = currentEntries.entries
    .sortedWith(ScheduleEntryComparator(0.toByte()))
    .take(16)
    .associateBy({ it.key }, { it.value })

  try {
    DataStores.edit(
      repository.dataStore,
      PreferencesWriter(
        2.toByte(),
        null,
        repository,
        trimmedEntries
      )
    )
  } catch (_: IOException) {
    // A failed write still returns the computed time.
  }

  return offset
}
