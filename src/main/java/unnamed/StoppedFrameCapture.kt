/*
 * Holds the last frame copied from a video surface as a state flow. captureFrame reads the current
 * surface, copies a bitmap from it and publishes it with the given downscale name and preview
 * resolution, logging the reason when no frame results. clearFrame drops the held frame.
 */
package unnamed

import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class StoppedFrameCapture {
    @Volatile
    var surface: FrameSurface? = null

    val frameState = ObjectsUtil.newStateFlow<BitmapEntry?>(null)
    /**
     * This read-only view is what observers receive; all writes go through frameState.
     */
    val frameFlow: StateFlow<BitmapEntry?> = frameState.asStateFlow()

    fun clearFrame() {
        frameState.value = null
    }

    suspend fun captureFrame(
        downscaleName: String,
        previewResolution: Float?,
    ) {
        // Reads the volatile field once so that the capture and the log message both see the same
        // surface.
        val surface = surface
        // A cancelled copy is logged and rethrown; any other runtime failure leaves no frame.
        val bitmap =
            try {
                surface?.capture().also { bitmap ->
                    if (bitmap == null) {
                        Log.i(
                            "StoppedFrame",
                            if (surface == null) {
                                "No frame held: no video surface to copy from"
                            } else {
                                "No frame held: the surface could not be read"
                            },
                        )
                    }
                }
            } catch (t: CancellationException) {
                Log.i(
                    "StoppedFrame",
                    "No frame held: the copy did not end within the stop hook's cap",
                )
                // Rethrowing lets the caller's cancellation continue to propagate.
                throw t
            } catch (t: RuntimeException) {
                Log.i(
                    "StoppedFrame",
                    "No frame held: the copy failed (${t.javaClass.simpleName})",
                )
                null
            }
        // A null bitmap publishes null, so a failed capture also clears any frame held before.
        frameState.value =
            bitmap?.let {
                BitmapEntry(
                    downscaleName,
                    it,
                    previewResolution,
                )
            }
    }
}
