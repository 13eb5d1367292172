package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Clamps and a maximum under the names some compiled callers use. [LifecycleEventEffect] hands on to
 * lifecycle-compose's; [then] adds a modifier element (such as Compose's focusGroup) after a node's own.
 */
object ClampsAndEffects {
    /** [value] held within [min]..[max]. */
    @JvmStatic
    fun coerceIn(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    /** [value] held within [min]..[max]. */
    @JvmStatic
    fun coerceIn(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    /** The greater of [a] and [b]; [a] when they are equal. */
    @JvmStatic
    fun <T : Comparable<T>> maxOf(a: T, b: T): T = kotlin.comparisons.maxOf(a, b)

    /** [value] held within [min]..[max]. */
    @JvmStatic
    fun <T : Comparable<T>> coerceIn(value: T, min: T, max: T): T = value.coerceIn(min, max)

    /** Runs [onEvent] each time [owner]'s lifecycle (the composition's when null) reaches [event]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun LifecycleEventEffect(event: Lifecycle.Event, owner: LifecycleOwner?, onEvent: Supplier2<*>, composer: Composer, changed: Int) =
        compose(composer) { androidx.lifecycle.compose.LifecycleEventEffect(event, owner ?: LocalLifecycleOwner.current) { onEvent.invoke() } }

    /** [modifier] followed by [element]. */
    @JvmStatic
    fun then(modifier: Combinable, element: androidx.compose.ui.Modifier): Combinable = modifier.then(element)
}
