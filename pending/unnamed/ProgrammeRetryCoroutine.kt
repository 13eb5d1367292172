/*
 * Waits for up to five frames and stops early if the entry gains a holder, its name or counter
 * stop matching sourceId and channel, or its map holds a resolved value for that pair.
 */
package unnamed

import androidx.compose.runtime.withFrameNanos

class ProgrammeRetryCoroutine(
    private val launched: StateEntry,
    private val sourceId: String,
    private val channel: Int,
) {

    suspend operator fun invoke() {
        repeat(5) {
            withFrameNanos { }
            val e = launched.entry
            if (e.holder != null) return
            if (e.name.value != sourceId) return
            if (e.counter.intValue != channel) return

            val k = Pair(sourceId, channel)
            val cur = e.map[k]
            if (cur != null && isResolved(cur)) return
        }
    }
}
