/*
 * Compose modifier element that builds a NodeImpl from owner and key, pushes both into the
 * existing node on update, and matches elements by key equality and owner identity.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class NodeElement(
    private val owner: Supplier2,
    private val key:   EventChannel?,
) : ModifierNodeElement<NodeImpl>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || NodeElement::class.java != other.javaClass) return false
        other as NodeElement
        return key == other.key && owner === other.owner
    }

    override fun create() = NodeImpl(owner, key)

    override fun update(node: NodeImpl) {
        // Attachment is read before updateNode, so a node that was not attached gets its active
        // state set false then true afterwards.
        val restart = !node.isAttached
        node.updateNode(key, false, true, null, owner)
        if (restart) { node.setActive(false); node.setActive(true) }
    }

    // Folds constant flag values in alongside key and owner.
    override fun hashCode(): Int {
        // A null key contributes 0, giving partial = 1179068198 before the owner hash is added.
        val partial = (((key?.hashCode() ?: 0) * 961 + 1237) * 31 + 1231) * 29791
        return (owner.hashCode() + partial) * 923521 + 1231
    }
}
