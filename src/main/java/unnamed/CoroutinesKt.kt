package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.round
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * A static facade the renamer merged from kotlinx.coroutines' scope builders, Compose's modifier materializing and
 * Kotlin's collection helpers, each handing on to the served function.
 */
object CoroutinesKt {
    /** A density of 1 with a font scale of 1, for drawing before a real density is known. */
    @JvmField
    val defaultDensity: Density = UnitDensity()

    /** Compose's `materializeModifier`: [modifier] with its composed parts resolved in [composer]'s composition. */
    @JvmStatic
    fun materialize(composer: Any, modifier: Modifier): Combinable = ModifierMaterializer.materialize(composer, modifier)

    @JvmStatic
    fun materializeModifier(composer: Any, modifier: Modifier): Combinable = materialize(composer, modifier)

    @JvmStatic
    fun resolveModifier(composer: Any, modifier: Modifier): Combinable = materialize(composer, modifier)

    @JvmStatic
    fun remember(composer: Any, modifier: Modifier): Combinable = materialize(composer, modifier)

    @JvmStatic
    fun applyTo(composer: Any, modifier: Modifier): Combinable = materialize(composer, modifier)

    @JvmStatic
    fun attach(composer: Any, modifier: Modifier): Combinable = materialize(composer, modifier)

    @JvmStatic
    fun modifierOf(composer: Any, modifier: Modifier): Combinable = materialize(composer, modifier)

    @JvmStatic
    fun withScope(composer: Any, modifier: Modifier): Combinable = materialize(composer, modifier)

    /** Composes [content] in place (the About frame's body; what the compiled call wrapped it in was lost). */
    @JvmStatic
    fun show(content: DisplayCallback, composer: Composer, changed: Int) {
        content.invoke(composer, changed)
    }

    /** kotlinx.coroutines' `CoroutineScope(context)`: the context gets a Job when it has none. */
    @JvmStatic
    fun createScope(context: CoroutineContext): AppScope =
        AppScope(if (context[Job] != null) context else context + Job())

    /** Launches [block] in [scope] under the coroutine name [name]. */
    @JvmStatic
    fun launchNamed(scope: CoroutineScope, name: String, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(kotlinx.coroutines.CoroutineName(name), block = block)

    /** Cancels the scope's job, with [cause] as the cancellation, as kotlinx.coroutines' `cancel` does. */
    @JvmStatic
    fun cancelScope(scope: CoroutineScope, cause: kotlinx.coroutines.CancellationException?) = scope.cancel(cause)

    @JvmStatic
    fun cancel(scope: CoroutineScope, cause: kotlinx.coroutines.CancellationException?) = scope.cancel(cause)

    /** kotlinx.coroutines' `coroutineScope`: runs [block] in a child scope and waits for all its children. */
    @JvmStatic
    suspend fun coroutineScope(block: suspend CoroutineScope.() -> Any?): Any? = kotlinx.coroutines.coroutineScope(block)

    /** A map's equality as AbstractMap has it: [other] is a map with the same entries. */
    @JvmStatic
    fun mapEquals(other: Any?, map: Map<*, *>): Boolean = other is Map<*, *> && map.entries == other.entries

    /**
     * Kotlin's `toArray` of a collection written in Kotlin: the elements in iteration order. It iterates rather than
     * call the collection's own toArray, which is what hands on to here.
     */
    @JvmStatic
    fun collectionToArray(collection: Collection<*>): Array<Any?> = elements(collection).toArray()

    /** The same into [array] when it is large enough (then null after the last element), else into a new array. */
    @JvmStatic
    fun collectionToTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> =
        elements(collection).toArray(array)

    private fun elements(collection: Collection<*>): java.util.ArrayList<Any?> {
        val list = java.util.ArrayList<Any?>(collection.size)
        for (element in collection) {
            list.add(element)
        }
        return list
    }

    /** A packed offset rounded to a packed integer offset. */
    @JvmStatic
    fun roundOffset(packedOffset: Long): Long = Offset(packedOffset).round().packedValue
}
