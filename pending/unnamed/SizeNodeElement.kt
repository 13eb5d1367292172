/*
 * Holds a SizeNode's style, enabled flag and size, so a node can be created once and later updated
 * in place. equals and hashCode compare the same three values. update recomputes padding and
 * invalidates the node only when one of them differs.
 */
package unnamed

class SizeNodeElement(
    private val style: PointerStyle,
    enabled: Int,
    private val size: Int
) : ModifierNodeElement() {
    /**
     * enabled arrives as an Int, and any nonzero value counts as true.
     */
    private val enabled: Boolean = enabled != 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SizeNodeElement) {
            return false
        }
        val element = other
        return ObjectsUtil.equal(this.style, element.style)
                && enabled == element.enabled
                && size == element.size
    }

    override fun create(): SizeNode {
        val node = SizeNode()
        node.style = style
        node.enabled = enabled
        node.size = size
        node.cachedWidth = -1
        node.cachedHeight = -1
        return node
    }

    override fun hashCode(): Int {
        val s1: Boolean = enabled
        return (style.hashCode() * 31 + (if (s1) 1 else 0)) * 31 + size.hashCode()
    }

    override fun update(fp: Modifier2) {
        val node = fp as SizeNode
        val current = node.style
        val style = this.style
        val same = ObjectsUtil.equal(current, style)
        val enabled = this.enabled
        val size = this.size
        if (same && node.enabled == enabled && node.size == size) {
            return
        }
        node.style = style
        node.enabled = enabled
        node.size = size
        // Padding is recomputed from the new style and the node's current density before the node
        // is marked invalid.
        node.padding = ComposeHelpers.computePadding(style, ObjectsUtil.density(node).value)
        node.invalidated = true
        AtomicHelper.invalidate(node)
    }
}
