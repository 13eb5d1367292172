package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs [transform] as a read-only query on [source] for every set of table names it
 * receives and emits the result to [downstream].
 *
 * @property downstream Downstream flow collector.
 * @property source Database the query runs on.
 * @property strict Whether the query runs inside a transaction.
 * @property transform Query to run.
 */
class BufferedFlow(
    val downstream: FlowCollector<Any?>,
    val source: RoomDatabase,
    val strict: Boolean,
    val transform: (SQLiteConnection) -> Any?,
) : FlowCollector<Set<String>> {
    override suspend fun emit(value: Set<String>) {
        // The received table names are never read; each notification reruns the whole read-only
        // query and emits its result, even when it is unchanged.
        downstream.emit(performSuspending(source, true, strict, transform))
    }
}
