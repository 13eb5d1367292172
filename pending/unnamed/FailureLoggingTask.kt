package unnamed

import java.util.concurrent.CancellationException

class FailureLoggingTask(
    val inner: suspend (dh1) -> Unit,
    val tag: String,
    val operation: String,
    val kind: Byte,
) : suspend (dh1) -> Unit {

    override suspend fun invoke(scope: dh1) {
        try {
            this.inner(scope)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (e: Exception) {
            TaskLog.write(this.operation, " failed: ", e.javaClass.simpleName, this.tag)
        }
    }
}
