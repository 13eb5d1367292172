/*
 * Carries a layout id into a modifier node: create builds a node holding the id, and update
 * rewrites the id on an existing node.
 */
package unnamed

/**
 * Modifier element that assigns [layoutId] to its [LayoutIdModifierNode].
 */
internal data class LayoutIdElement(
    val layoutId: Any
) : ModifierNodeElement<LayoutIdModifierNode>() {
    override fun create(): LayoutIdModifierNode {
        val node = LayoutIdModifierNode()
        node.layoutId = layoutId
        return node
    }

    override fun update(node: LayoutIdModifierNode) {
        node.layoutId = layoutId
    }

    /**
     * Hash and equality use only layoutId, so two elements with equal ids are interchangeable.
     */
    override fun hashCode(): Int = layoutId.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifierElement = other as? LayoutIdElement ?: return false
        return layoutId == otherModifierElement.layoutId
    }
}
