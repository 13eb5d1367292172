/*
 * Modifier element that creates a PairedNode with primary as its brush and secondary as its
 * border, and copies both onto an existing node on update; two keys are equal when both values are
 * equal.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class PairedNodeKey(
    val primary: ShapeFactory,
    val secondary: BorderSpec,
) : ModifierNodeElement<PairedNode>() {
    override fun create() = PairedNode().also {
        it.brush = primary
        it.border = secondary
    }

    override fun update(node: PairedNode) {
        node.also {
            it.brush = primary
            it.border = secondary
        }
    }

    override fun hashCode(): Int {
        var result = primary.hashCode()
        result = 31 * result + secondary.hashCode()
        return result
    }

    override fun equals(other: Any?) =
        (other as? PairedNodeKey)?.let { key ->
            primary == key.primary &&
                    secondary == key.secondary
        } == true
}
