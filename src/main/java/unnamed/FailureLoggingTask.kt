/*
 * Runs a scope-receiving suspend block and reports any Exception through LogHelper with operation
 * and tag, so the exception does not propagate. Cancellation is rethrown.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

class FailureLoggingTask(
    val inner: suspend (CoroutineScope) -> Unit,
    val tag: String,
    val operation: String,
    val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            this.inner(scope)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (e: Exception) {
            LogHelper.report(this.operation, " failed: ", e.javaClass.simpleName, this.tag)
        }
    }
}
