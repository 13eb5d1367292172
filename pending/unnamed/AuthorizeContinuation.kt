/*
 * Adapts a wrapped suspend function by mode: mode 0 passes a FlowElement and returns the result,
 * and other modes pass a CoroutineScope and return Unit.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

class AuthorizeContinuation(private val invoker: suspend (Any?) -> Any?, private val mode: Byte) : suspend (Any?) -> Any? {
    override suspend operator fun invoke(argument: Any?): Any? {
        when (mode.toInt()) {
            0 -> {
                val result: FlowElement = invoker.invoke(argument as FlowElement) as FlowElement
                (result.holder.flag as AtomicBoolean).set(true)
                return result
            }
            else -> {
                invoker.invoke(argument as CoroutineScope)
                return Unit
            }
        }
    }
}
