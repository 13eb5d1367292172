/*
 * Copies an enabled flag and a restore callback onto a KeepFocusNode, both when the node is
 * created and on each later update.
 */
package unnamed

private data class KeepFocusElement(
    val enabled: Boolean,
    val restore: Invokable
) : ModifierNodeElement<KeepFocusNode>() {
    override fun create(): KeepFocusNode {
        val node = KeepFocusNode()
        node.enabled = enabled
        node.restore = restore
        return node
    }

    override fun update(node: KeepFocusNode) {
        node.enabled = enabled
        node.restore = restore
    }
}
