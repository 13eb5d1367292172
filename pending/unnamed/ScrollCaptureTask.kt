/*
 * Copies a Rect into a new bounds value, passes it with the session to captureBounds, and hands
 * the converted result to the callback.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import android.graphics.Rect
import android.view.ScrollCaptureSession
import java.util.function.Consumer

class ScrollCaptureTask(
    val captureBounds: y91,
    val session: ScrollCaptureSession,
    val rect: Rect,
    val callback: Consumer<Rect>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The callback runs only after captureBounds.a returns; an exception there skips it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The Rect is copied field by field in left, top, right, bottom order.
        val bounds = c84(
            rect.left,
            rect.top,
            rect.right,
            rect.bottom
        )
        val capturedRect = captureBounds.a(session, bounds)
        callback.accept(jt1.X(capturedRect))
    }
}
