package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first

internal class LoadLimitJob(
    private val offset: Int,
    private val limit: Int,
    private val name: IntValueHolder,
    private val audio: IntValueHolder,
    private val date: MutableState<Int?>,
    private val server: IntArray,
    private val position: IntArray,
    private val selection: ListSizeBounds,
    private val stop: Int,
    private val sleep: Int,
    private val argumentsValue: Int,
    private val rating: IntValueHolder,
    private val local: MutableState<Int?>,
) {

    /**
     * Suspends until the limit check first holds, then applies the load limit once with a baseline
     * taken at that moment.
     */
    suspend fun invoke() {
        // Wait until the limit check first holds.
        snapshotFlow { isLimitReached(limit, name, audio) }.first { it }
        // A null date falls back to the constructor offset.
        val baseline = date.value ?: offset
        applyLoadLimit(
            limit, server, position, selection,
            stop, sleep, argumentsValue, audio, rating, local, baseline, false,
        )
    }
}
