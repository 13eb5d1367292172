/*
 * Creates and rebinds a NestedScrollNode tied to one Sequencer. f builds the node with
 * FocusDefaults.index, and h moves an existing node from its old Sequencer to focusNode. The
 * target's node, callback and state are set only while the node is attached.
 */
package unnamed

internal class FocusOwnerElement(
    val focusNode: Sequencer,
) : lp5<NestedScrollNode>() {

    /**
     * Equality is by identity of focusNode, so elements holding distinct but equal Sequencers
     * differ.
     */
    override fun equals(other: Any?): Boolean =
        other is FocusOwnerElement && other.focusNode === focusNode

    override fun f(): NestedScrollNode = NestedScrollNode(FocusDefaults.index, focusNode)

    override fun h(node: NestedScrollNode) {
        node.index = FocusDefaults.index
        var current = node.focusNode
        // Detach the node from its previous owner before rebinding.
        if (current.node === node) {
            current.node = null
            current.state = null
            current.callback = ComposeHelpers.EmptyCallbacks
        }
        val target = focusNode
        if (target !== current) {
            node.focusNode = target
            current = target
        }
        // A detached node leaves the target unbound, so its pending and the node's cache are left
        // untouched.
        if (node.isAttached) {
            current.node = node
            current.pending = null
            node.cached = null
            current.callback = NodeCallback(node, 0.toByte())
            current.state = node.currentState()
        }
    }

    override fun hashCode(): Int {
        return FocusDefaults.index.hashCode() * 31 + focusNode.hashCode()
    }
}
