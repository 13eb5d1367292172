package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

/**
 * Static helpers that the renamer merged under one name, each handing on to the served call it stands for: the focus
 * request with its default direction (the callers read whether focus moved), Compose's colour conversions,
 * Kotlin's continuation interception and whether a back-stack entry is shown over another.
 */
object Composables {
    /** Whether [entry]'s destination is drawn over the one below it (navigation's FloatingWindow: a dialog). */
    @JvmStatic
    fun isOverlayEntry(entry: NavBackStackEntry): Boolean = entry.destination is FloatingWindow

    /** [Deferred2.request]: asks for focus on the requester's target, entering it; true when focus moved there. */
    @JvmStatic
    fun requestFocus(requester: Deferred2): Boolean = Deferred2.request(requester)

    @JvmStatic
    fun hasFocus(requester: Deferred2): Boolean = Deferred2.request(requester)

    @JvmStatic
    fun isVisibleFocus(requester: Deferred2): Boolean = Deferred2.request(requester)

    @JvmStatic
    fun isEmpty(requester: Deferred2): Boolean = Deferred2.request(requester)

    /** Compose's `Color.toArgb()` of a packed colour. */
    @JvmStatic
    fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()

    /** Compose's `Color(argb)`, packed. */
    @JvmStatic
    fun fromInt(argb: Int): Long = Color(argb).value.toLong()

    @JvmStatic
    fun <T> intercepted(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()
}
