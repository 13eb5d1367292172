/*
 * A Compose modifier element that creates a DisappearingItemsNode bound to an Animator. When the
 * element is updated, it can move an attached node over to a new animator. Equality and hash
 * depend only on the animator, so elements holding the same animator compare equal.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class DisappearingItemsElement(
    private val displayingItemsModifierNode: Animator,
) : ModifierNodeElement<DisappearingItemsNode>() {
    override fun create() = DisappearingItemsNode().apply { animator = displayingItemsModifierNode }

    /**
     * Only an attached node whose animator differs is switched: the old animator is reset and its
     * displayingNode cleared before the new one is assigned. Otherwise nothing changes.
     */
    override fun update(node: DisappearingItemsNode) =
        if (node.animator != displayingItemsModifierNode && node.node.isAttached) {
            with(node.animator) {
                reset()
                displayingNode = null
                node.animator = displayingItemsModifierNode
            }
        } else {}

    override fun equals(other: Any?) =
        (other is DisappearingItemsElement) && displayingItemsModifierNode == other.displayingItemsModifierNode

    override fun hashCode(): Int = displayingItemsModifierNode.hashCode()

    override fun toString(): String =
        "DisplayingDisappearingItemsElement(animator=$displayingItemsModifierNode)"
}
