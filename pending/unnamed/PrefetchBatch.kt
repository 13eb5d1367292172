/*
 * Checks three counters and then forwards its captured values, plus a start value, to
 * CrashProbe.run.
 */
package unnamed

import androidx.compose.runtime.MutableState

class PrefetchBatch(
    private val host: Int,
    private val fallback: Int,
    private val map: Counter,
    private val contract: Counter,
    private val limit: MutableState<Any?>,
    private val nitrate: IntArray,
    private val temp: Int,
    private val key: IntArray,
    private val target: Int,
    private val job: Int,
    private val errorState: ListSizeBounds,
    private val energy: Counter,
) {
    suspend fun invoke() {
        // The run is skipped when host is zero or below, when map's value is under host, or when
        // contract's value is not positive. For example, host 3 with map at 2 returns here.
        if (host <= 0 || map.intValue() < host || contract.intValue() <= 0) {
            return
        }
        // The stored value wins; the fallback is used when none is set.
        val rawNull = limit.getValue() as Int?
        val start = rawNull ?: fallback
        CrashProbe.run(host, nitrate, temp, key, target, job, errorState, contract, energy, start)
    }
}
