package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics

/**
 * Compose UI's `semantics` modifier under the names the compiled callers use: [properties] is called with the
 * node's SemanticsPropertyReceiver, handed over as the [Builder2] some compiled blocks cast it to, and
 * [mergeDescendants] merges the children's semantics into this node.
 */
object SemanticsModifiers {
    @JvmStatic
    fun semantics(modifier: Combinable, mergeDescendants: Boolean, properties: Function<*>): Combinable =
        modifier.then(Modifier.semantics(mergeDescendants) { receive(properties, Builder2(this)) })

    /** The same, with descendants left unmerged (the library's default). */
    @JvmStatic
    fun semantics(modifier: Combinable, properties: Function<*>): Combinable = semantics(modifier, false, properties)

    @JvmStatic
    fun mergedSemantics(modifier: Combinable, mergeDescendants: Boolean, properties: Function<*>): Combinable =
        semantics(modifier, mergeDescendants, properties)

    @JvmStatic
    fun apply(modifier: Combinable, mergeDescendants: Boolean, properties: Function<*>): Combinable =
        semantics(modifier, mergeDescendants, properties)

    /** The node's semantics replaced by [properties], its descendants' cleared. */
    @JvmStatic
    fun clearAndSetSemantics(modifier: Combinable, properties: Function<*>): Combinable =
        modifier.then(Modifier.clearAndSetSemantics { receive(properties, Builder2(this)) })

    @Suppress("UNCHECKED_CAST")
    private fun receive(properties: Function<*>, receiver: SemanticsPropertyReceiver) {
        (properties as (Any?) -> Any?).invoke(receiver)
    }
}
