package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString

/**
 * Compose UI's semantics modifiers and the test-tag property under the names some compiled callers use; the
 * modifiers hand on to [SemanticsModifiers].
 */
object Semantics {
    @JvmStatic
    fun semantics(modifier: Combinable, mergeDescendants: Boolean, properties: Function<*>): Combinable =
        SemanticsModifiers.semantics(modifier, mergeDescendants, properties)

    @JvmStatic
    fun modify(modifier: Combinable, mergeDescendants: Boolean, properties: Function<*>): Combinable =
        SemanticsModifiers.semantics(modifier, mergeDescendants, properties)

    /** Compose's `clearAndSetSemantics`: the children's semantics are dropped and only [properties] remain. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun clearAndSetSemantics(modifier: Combinable, properties: Function<*>): Combinable =
        modifier.then(Modifier.clearAndSetSemantics { (properties as (Any?) -> Any?).invoke(this) })

    /** Sets the node's test tag through its semantics receiver. */
    @JvmStatic
    fun setTag(receiver: Any, tag: String) {
        (receiver as SemanticsPropertyReceiver).testTag = tag
    }

    /** Sets the node's text through its semantics receiver. */
    @JvmStatic
    fun setText(receiver: Any, text: String) {
        (receiver as SemanticsPropertyReceiver).text = AnnotatedString(text)
    }

    /** Compose's `SemanticsPropertyKey<T>(name)`: an app-defined semantics property with the default merge policy. */
    @JvmStatic
    fun <T> key(name: String): SemanticsPropertyKey<T> = SemanticsPropertyKey(name)
}
