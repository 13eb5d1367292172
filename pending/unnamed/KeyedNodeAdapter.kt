/*
 * Compose modifier element that creates a KeyedNode from href and passes a new href to an existing
 * node on update; equality and hashing use href alone.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class KeyedNodeAdapter(
    private val href: ImportStep?,
) : ModifierNodeElement<KeyedNode>() {

    override fun create() = KeyedNode(href, 1, null)
    override fun update(node: KeyedNode) {
        node.attach(href)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyedNodeAdapter) return false
        return href == other.href
    }

    override fun hashCode() = href?.hashCode() ?: 0
}
