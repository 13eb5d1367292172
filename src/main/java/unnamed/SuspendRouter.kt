/*
 * Adapts a Preferences flow into a Flow<Any?> by wrapping the downstream collector in a FlowItem,
 * QueryRunner or CmOwner chosen by kind, each given its own kind byte, and collecting delegate
 * into it. Each collect call starts a new collection of delegate.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuspendRouter(
    private val delegate: Flow<Preferences>,
    private val kind: Byte
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Any kind byte outside 0 to 12, including negative ones, reaches the QueryRunner kind 15
        // branch.
        when (kind.toInt()) {
            0.toInt() -> delegate.collect(FlowItem(collector = collector, kind = 6.toByte()))
            1.toInt() -> delegate.collect(FlowItem(collector = collector, kind = 7.toByte()))
            2.toInt() -> delegate.collect(QueryRunner(collector = collector, kind = 0.toByte()))
            3.toInt() -> delegate.collect(QueryRunner(collector = collector, kind = 1.toByte()))
            4.toInt() -> delegate.collect(FlowItem(collector = collector, kind = 8.toByte()))
            5.toInt() -> delegate.collect(QueryRunner(collector = collector, kind = 2.toByte()))
            6.toInt() -> delegate.collect(FlowItem(collector = collector, kind = 9.toByte()))
            7.toInt() -> delegate.collect(QueryRunner(collector = collector, kind = 3.toByte()))
            // Kind 8 is the only branch that uses CmOwner.
            8.toInt() -> delegate.collect(CmOwner(collector = collector, kind = 29.toByte()))
            9.toInt() -> delegate.collect(FlowItem(collector = collector, kind = 10.toByte()))
            10.toInt() -> delegate.collect(QueryRunner(collector = collector, kind = 4.toByte()))
            11.toInt() -> delegate.collect(FlowItem(collector = collector, kind = 11.toByte()))
            12.toInt() -> delegate.collect(QueryRunner(collector = collector, kind = 5.toByte()))
            else -> delegate.collect(QueryRunner(collector = collector, kind = 15.toByte()))
        }
    }
}
