/*
 * Modifier element that creates a ConnectionNode around the target callback, or updates an
 * existing one to use it.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class ConnectionElement(
    val target: (Any?) -> Unit
) : ModifierNodeElement<ConnectionNode>() {
    override fun create(): ConnectionNode = ConnectionNode(target)

    override fun update(node: ConnectionNode) {
        node.target = target
        // Only an attached node passes the new target on through x1; a detached node just stores
        // it.
        if (node.node.isAttached) {
            u94.T(node, 2).M?.x1(target, true)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherElement = other as? ConnectionElement ?: return false
        // Equality uses the callback's identity, so a fresh lambda compares unequal and leads to
        // an update.
        return target === otherElement.target
    }

    override fun hashCode(): Int {
        return target.hashCode()
    }
}
