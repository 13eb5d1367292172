/*
 * Keeps a cached state in a MutableStateFlow, starting from an IntArray of the given size or from
 * en9.b. Callers can collect it, read it or swap in a new state.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class lq1 {
    val a: MutableStateFlow<Any>

    constructor(i: Int) {
        a = MutableStateFlow(IntArray(i))
    }

    constructor() {
        a = MutableStateFlow(en9.b)
    }

    suspend fun a(collector: FlowCollector<Any>): Nothing {
        a.collect(collector)
    }

    fun b(): ax8 = a.value as ax8

    /**
     * The replacement depends on the cached type: nd7 or en9.b is always replaced, mn1 only by a
     * larger a (cached 3, new 4 wins, new 3 keeps cached), and bv2 is kept. The loop retries when
     * another writer changes the flow before compareAndSet.
     */
    fun c(newState: ax8): ax8 {
        while (true) {
            val current = a.value
            val cached = current as ax8
            val updated = if (cached is nd7 || cached == en9.b) {
                newState
            } else if (cached is mn1) {
                // Only a newer version replaces cached data
                if (newState.a > cached.a) newState else cached
            } else if (cached is bv2) {
                cached
            } else if (cached is r56) {
                // A cached r56 makes c throw IllegalStateException.
                error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            } else {
                throw NoWhenBranchMatchedException()
            }
            if (a.compareAndSet(current, updated)) {
                return updated
            }
        }
    }
}
