/*
 * Brings a source's stored EPG offset to a new minute value and moves its stored programme times
 * by the difference. The value from getOldestTimestamp is used as the source id and as the key for
 * every shift. Channels still in the repository's pending set are shifted from the store's offset;
 * the rest are shifted from the cached one. An IOException from either read yields ShiftIoError,
 * and a missing id or record yields ShiftSourceMissing. stats only ever grows, keeping the largest
 * shift applied.
 */
package unnamed

import java.io.IOException

internal class RefreshSyncContinuation(
    private val owner: SyncScheduler,
    private val limitMinutes: Int?,
    private val stats: ValueHolder3,
) {
    suspend fun run(): Any {
        val timestamp = (
            try {
                owner.pipeline.getOldestTimestamp()
            } catch (e: IOException) {
                return ShiftIoError
            }
        ) ?: return ShiftSourceMissing
        val source = owner.database.getSourceDao().readById(timestamp) as SourceRecord? ?: return ShiftSourceMissing
        val cachedLimit = source.epgOffsetMinutes
        // Equal offsets, including both null, finish without writing anything.
        if (cachedLimit == limitMinutes) return ShiftCompleted
        val elapsedMinutes = try {
            owner.store.readOffsetMinutes()
        } catch (e: IOException) {
            return ShiftIoError
        }
        val scheduler = owner.database.getEpgDao()
        val pendingItems = owner.repository.pendingKeys
        // The new offset is saved before any shift runs.
        runInDatabase(
            owner.database.getSourceDao().database,
            false,
            true,
            SourceOffsetUpdate(limitMinutes, timestamp, (1).toByte()),
        )
        if (cachedLimit == null) {
            if (limitMinutes != null) {
                if (!pendingItems.isNullOrEmpty()) {
                    // Example: no cached offset, new 30, store 10: pending channels move 20
                    // minutes (1,200,000 ms), the others 30.
                    val waitMinutes = limitMinutes - elapsedMinutes
                    if (waitMinutes != 0) {
                        // Minutes are multiplied by a Long, so the millisecond value is computed
                        // in Long arithmetic.
                        scheduler.shiftChannels(pendingItems, waitMinutes * 60_000L, timestamp)
                        stats.value = maxOf(stats.value, waitMinutes)
                    }
                    // With a new offset of zero the other channels need no shift.
                    if (limitMinutes == 0) return ShiftCompleted
                    // Channels not in the pending set get the full offset.
                    val remaining = subtractAll(asSet(scheduler.getChannelKeys(timestamp)), pendingItems)
                    if (remaining.isEmpty()) return ShiftCompleted
                    scheduler.shiftChannels(remaining, limitMinutes * 60_000L, timestamp)
                    stats.value = maxOf(stats.value, limitMinutes)
                    return ShiftCompleted
                }
                // Only "xtream" sources count the store's offset as already applied; e.g. new 30,
                // store 10 shifts all by 20.
                val base = if (source.type == "xtream") elapsedMinutes else 0
                val deficitMinutes = limitMinutes - base
                if (deficitMinutes != 0) {
                    scheduler.shiftAll(deficitMinutes * 60_000L, timestamp)
                    stats.value = maxOf(stats.value, deficitMinutes)
                }
            }
            return ShiftCompleted
        }
        if (limitMinutes == null) {
            if (!pendingItems.isNullOrEmpty()) {
                // Example: cached 30, store 10: pending channels move by -20 minutes, the others
                // by -30.
                val waitMinutes = elapsedMinutes - cachedLimit
                val deficitMinutes = -cachedLimit
                if (waitMinutes != 0) {
                    scheduler.shiftChannels(pendingItems, waitMinutes * 60_000L, timestamp)
                    stats.value = maxOf(stats.value, waitMinutes)
                }
                if (deficitMinutes == 0) return ShiftCompleted
                val remaining = subtractAll(asSet(scheduler.getChannelKeys(timestamp)), pendingItems)
                if (remaining.isEmpty()) return ShiftCompleted
                scheduler.shiftChannels(remaining, deficitMinutes * 60_000L, timestamp)
                stats.value = maxOf(stats.value, deficitMinutes)
                return ShiftCompleted
            }
            val base = if (source.type == "xtream") elapsedMinutes else 0
            val deltaMinutes = base - cachedLimit
            if (deltaMinutes != 0) {
                scheduler.shiftAll(deltaMinutes * 60_000L, timestamp)
                stats.value = maxOf(stats.value, deltaMinutes)
            }
            return ShiftCompleted
        }
        // Both offsets set: e.g. 30 to 45 shifts everything by 15 minutes (900,000 ms).
        val delta = limitMinutes - cachedLimit
        if (delta == 0) return ShiftCompleted
        scheduler.shiftAll(delta * 60_000L, timestamp)
        stats.value = maxOf(stats.value, delta)
        return ShiftCompleted
    }
}
