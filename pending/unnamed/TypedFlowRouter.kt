/*
 * Collects the wrapped flow through a collector chosen by kind: kinds 0 to 4 wrap the invoker in a
 * CollectorAdapter and kinds 5 to 7 in a QueryRunner, each with its own code.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

internal class TypedFlowRouter(
    private val flow: FlowSourceAdapter,
    private val kind: Byte
) : Flow<Any?> {

    override suspend fun process(invoker: SuspendInvoker): Any? {
        return when (kind.toInt()) {
            0 -> flow.collect(CollectorAdapter(invoker, 0))
            1 -> flow.collect(CollectorAdapter(invoker, 1))
            2 -> flow.collect(CollectorAdapter(invoker, 3))
            3 -> flow.collect(CollectorAdapter(invoker, 10))
            4 -> flow.collect(CollectorAdapter(invoker, 11))
            5 -> flow.collect(QueryRunner(invoker, 6))
            6 -> flow.collect(QueryRunner(invoker, 7))
            7 -> flow.collect(QueryRunner(invoker, 10))
            else -> flow.collect(QueryRunner(invoker, 11))
        }
    }
}
