package unnamed

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * What the screen's host says of how it shows the routes (ScreenContentLambda kind 1 reads it for TaskDispatcher4
 * kind 14): when [isSet], a route shown over the manage route (an overlay entry) still counts as the manage screen.
 */
class HostStateHolder(private val set: Boolean) {
    fun isSet(): Boolean = set
}

/** The composition local of the host's state; no surviving file provides one, so the manage route reads the unset default. */
object HostStateLocals {
    @JvmField
    val LOCAL = staticCompositionLocalOf { HostStateHolder(false) }
}
