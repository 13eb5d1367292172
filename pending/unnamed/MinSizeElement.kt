/*
 * Compose modifier element that builds a MinSizeNode from minSize. On each update it resolves
 * minSize for the node's layout direction and stores the result in both the node and its
 * minSizeState. Equality and hash depend only on minSize, so Compose skips update while an equal
 * MinSize is passed.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.requireLayoutDirection

internal class MinSizeElement(val minSize: MinSize) :
    ModifierNodeElement<MinSizeNode>()
{
    override fun create(): MinSizeNode
    {
        return MinSizeNode(minSize = minSize)
    }

    override fun update(node: MinSizeNode)
    {
        val layoutDirection = node.requireLayoutDirection()
        val resolved = resolveMinSize(minSize, layoutDirection)
        node.setMinSize(resolved, node.currentValueOf(jb1.k))

        // update requires minSizeState to be set already; otherwise it throws.
        val state = node.minSizeState ?: throw Helpers.illegalState("Min size state is not set.")
        state.update(minSize = resolved)

        wq1.x(node)
    }

    override fun hashCode(): Int = minSize.hashCode()

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true

        if (other !is MinSizeElement) return false

        return minSize == other.minSize
    }
}
