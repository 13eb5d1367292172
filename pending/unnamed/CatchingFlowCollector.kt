/*
 * Re-emits an upstream flow into the caller's collector, then passes how it ended to a suspend
 * handler; the variant byte picks which endings reach the handler.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow

class CatchingFlowCollector(
    private val upstream: Flow<Any?>,
    private val handler: suspend (ValueSink, Throwable?) -> Unit,
    private val variant: Byte
) : Flow<Any?> {
    override suspend fun collect(collector: ValueSink) {
        if (variant == (0).toByte()) {
            // Runs the handler once the upstream ends, with the failure or with null.
            try {
                upstream.collect(collector)
            } catch (error: Throwable) {
                val failureSink = Wrapper(error)
                FlowErrors.runHandlerSafely(failureSink, handler, error)
                // Rethrown after the handler so the caller still sees the upstream failure.
                throw error
            }
            val wrapper = SuspendWrapper(collector, coroutineContext)
            try {
                handler(wrapper, null)
            } finally {
                // Runs even when the handler throws, so the wrapper is released on every exit.
                wrapper.release()
            }
        } else {
            // Runs the handler only when the upstream failed.
            val failure = ComposeUtilKt.invokeSuspendBlock(upstream, collector)
            (failure as Throwable?)?.let { e ->
                handler(collector, e)
            }
        }
    }
}
