package unnamed

import java.util.concurrent.atomic.AtomicLong

/**
 * The tables whose changes leave the film snapshots valid ([tables]: film details and play
 * positions). A change outside them that no writer filed countries for clears the filter, which
 * counts it in [clears].
 */
class TableNameFilter(val tables: Set<String>) {
    val clears = AtomicLong(0L)

    fun clear() {
        clears.incrementAndGet()
    }
}
