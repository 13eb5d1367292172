/*
 * Runs one cache sweep at the given threshold unless a gate returns null first: no latest
 * timestamp, a positive running count, a zero writer count, or a previous sweep that is too
 * recent.
 */
package unnamed

import java.io.IOException

class CacheSweepTask(
    val owner: Evictor,
    val minAge: Long?,
    val threshold: Long
) : SuspendLambda2(1) {
    override fun create(): CacheSweepTask = CacheSweepTask(owner, minAge, threshold)

    override suspend fun invoke(): Any? = create().invokeSuspend(Unit)

    override suspend fun invokeSuspend(result: Any?): Any? {
        // Stays true unless the marker is absent or its file reads exactly 29, so a missing or
        // unparsable marker file also skips the age check.
        var skipAgeCheck = true
        val latest: Long = try {
            owner.cache.getLatestTimestamp()
        } catch (e: IOException) {
            return null
        } ?: return null

        // Any positive running count ends the task before the writer and marker checks.
        if (owner.running.get() > 0) return null

        if (owner.db.lastWriter().count(latest) == 0) return null

        // The age check is skipped only when the marker file holds something other than version 29
        val marker = owner.versionMarker
        if (marker != null) {
            val version: Int? = try {
                if (marker.file().exists()) {
                    marker.file().readText().trim().toIntOrNull()
                } else {
                    null
                }
            } catch (e: IOException) {
                null
            }
            if (version != null && version == 29) {
                skipAgeCheck = false
            }
        } else {
            skipAgeCheck = false
        }

        if (minAge != null && !skipAgeCheck) {
            val last = try {
                owner.cache.getLastSweep()
            } catch (e: StoreReadException) {
                null
            } catch (e: IOException) {
                null
            } ?: return null
            val finishedAt = last.timestamp
            // Example: with minAge 60000 and a sweep finished 45000 ms ago, 45000 < 60000 returns
            // null; a null finish time lets the sweep go ahead.
            if (finishedAt != null && owner.clock.current.millis() - finishedAt < minAge) return null
        }

        return owner.sweep(threshold, true, false, false)
    }
}
