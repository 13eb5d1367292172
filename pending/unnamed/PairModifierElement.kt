/*
 * Compose modifier element that carries two optional function references into a PairModifierNode:
 * create builds a fresh node with both, and update copies them onto an existing node. Equality
 * compares the references by identity, so any new lambda instance counts as a changed element and
 * triggers update.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class PairModifierElement(val first: Function1<*, *>?, val second: Function1<*, *>?) :
    ModifierNodeElement<PairModifierNode>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PairModifierElement) return false
        if (first !== other.first) return false
        if (second !== other.second) return false
        return true
    }

    override fun create(): PairModifierNode {
        val node = PairModifierNode()
        node.first = first
        node.second = second
        return node
    }

    override fun update(node: PairModifierNode) {
        node.first = first
        node.second = second
    }

    override fun hashCode(): Int {
        val firstHash = first?.hashCode() ?: 0
        val secondHash = second?.hashCode() ?: 0
        return 31 * firstHash + secondHash
    }
}
