/*
 * Collects the wrapped FlowRunner through an adapter chosen by the kind byte, handing it the
 * invoker and a fixed mode number.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

internal class SingleCaseRouter(
    private val flow: FlowRunner,
    private val kind: Byte
) : Flow<Any?> {

    override suspend fun process(invoker: SuspendInvoker): Any? {
        // Only kind 0 uses CollectorAdapter; every other value uses QueryRunner.
        when (kind.toInt()) {
            0 -> flow.collect(CollectorAdapter(invoker, 5))
            else -> flow.collect(QueryRunner(invoker, 12))
        }
        // The collect result is discarded, so both branches return Unit.
        return Unit
    }
}
