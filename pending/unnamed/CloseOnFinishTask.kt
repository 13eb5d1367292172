/*
 * Waits for the next frame and then releases one of two Deferred2 values, with isLive choosing
 * publicStream over exception. Both variants take the same path and differ only in the callback
 * passed to withFrameNanos. Errors thrown while releasing are swallowed.
 */
package unnamed

import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext

class CloseOnFinishTask(
    val isLive: Boolean,
    val publicStream: Deferred2,
    val exception: Deferred2,
    val variant: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0.toByte() -> {
                val signal = CloseOnFinishSignal(11)
                // withFrameNanos suspends until a frame is dispatched, so the release below cannot
                // run before that frame.
                withFrameNanos(signal)
                try {
                    val parent = if (isLive) publicStream else exception
                    Deferred2.release(parent)
                } catch (throwable: Throwable) {
                    // Failures while releasing are ignored.
                }
            }
            else -> {
                val listener = FrameListener(4)
                withFrameNanos(listener)
                try {
                    val parent = if (isLive) publicStream else exception
                    Deferred2.release(parent)
                } catch (throwable: Throwable) {
                    // Failures while releasing are ignored.
                }
            }
        }
    }
}
