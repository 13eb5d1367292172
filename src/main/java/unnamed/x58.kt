package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics

/**
 * Compose's semantics modifiers under the short names of the compiled layouts: [properties] runs on the semantics
 * receiver of the node, handed over as the [Builder2] the compiled blocks cast it to.
 */
object x58 {
    /** Semantics properties on the node, merged with its descendants' when [mergeDescendants]. */
    @JvmStatic
    fun b(modifier: Combinable, mergeDescendants: Boolean, properties: Invokable): Combinable =
        modifier.then(Modifier.semantics(mergeDescendants) { properties.invoke(Builder2(this)) })

    /** Semantics properties on the node, not merged (the default of [b]). */
    @JvmStatic
    fun c(modifier: Combinable, properties: Invokable): Combinable = b(modifier, false, properties)

    /** The node's semantics replaced by [properties], its descendants' cleared. */
    @JvmStatic
    fun a(modifier: Combinable, properties: Invokable): Combinable =
        modifier.then(Modifier.clearAndSetSemantics { properties.invoke(Builder2(this)) })
}
