/*
 * Suspends until the next frame, then passes the FrameTarget to one of two afterFrame handlers.
 */
package unnamed

import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope

/**
 * Waits for the next frame, then hands [scope] to the variant's handler.
 */
internal class ScopeLaunchLambda(
    private val scope: FrameTarget,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Variant 0 uses the AtomicHelper path; every other value uses CoroutineLauncher.
        when (variant) {
            0 -> {
                // The frame wait ensures the handler runs only after a frame has been produced.
                withFrameNanos(RuntimeCrash(0))
                AtomicHelper.afterFrame(scope)
            }
            else -> {
                withFrameNanos(GroupOfChannelsSheetState(23))
                CoroutineLauncher.afterFrame(scope)
            }
        }
    }
}
