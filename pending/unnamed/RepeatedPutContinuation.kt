package unnamed

import kotlin.coroutines.coroutineContext

/**
 * The entry is put only after count frames. A count of 0 or less puts it at once.
 */
internal suspend fun doubleDelayContinuation(count: Int, holder: ItemHolder, key: Pair3, deferred: Deferred2) {
    for (i in 0 until count) {
        val marker = DelayMarker(17.toByte())
        FrameClocks.clockOf(coroutineContext).awaitFrame(marker)
    }
    holder.entries.put(key, deferred)
}
