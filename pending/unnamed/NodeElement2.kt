/*
 * Turns four values into a ScrollableModifierNode: f builds a new node from them, and h copies
 * them onto an existing node. In h, scrollState and config are always overwritten. Orientation and
 * reverseScrolling change only when they differ, and each change is followed by lo7.i. equals and
 * hashCode cover the same four values.
 */
package unnamed

internal class NodeElement2(
    val anchor: Anchor,
    val layout: LazyDelegateHolder,
    val alignment: AlignmentValue,
    val enabled: Boolean,
) : lp5() {

    /**
     * The constructor arguments go in field order: anchor, layout, alignment, then enabled.
     */
    override fun f(): fp5 {
        return ScrollableModifierNode(
            this.anchor,
            this.layout,
            this.alignment,
            this.enabled
        )
    }

    override fun h(node: fp5) {
        val node = node as ScrollableModifierNode
        node.scrollState = this.anchor
        node.config = this.layout
        val orientation = node.orientation
        val otherOrientation = this.alignment
        // Orientation is compared by identity, matching the identity check on alignment in equals.
        if (orientation !== otherOrientation) {
            node.orientation = otherOrientation
            lo7.i(node)
        }
        // Returning here skips initScrollAxes and the second lo7.i call when the flag is
        // unchanged.
        if (node.reverseScrolling == this.enabled) {
            return
        }
        node.reverseScrolling = this.enabled
        // This runs after reverseScrolling is assigned, so the axes are rebuilt from the new
        // value.
        node.initScrollAxes()
        lo7.i(node)
        return
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NodeElement2) {
            return false
        }

        val element = other as NodeElement2
        return if (this.anchor === element.anchor &&
            layout == element.layout &&
            this.alignment === element.alignment &&
            this.enabled == element.enabled
        ) true else false
    }

    override fun hashCode(): Int {
        var hashCode = this.anchor.hashCode()
        val layout: LazyDelegateHolder = this.layout

        hashCode = (hashCode * 31 + layout.hashCode()) * 31

        val alignment: AlignmentValue = this.alignment

        hashCode = (hashCode + alignment.hashCode()) * 31

        // 1237 is Boolean.hashCode(false)
        return (java.lang.Boolean.hashCode(this.enabled) + hashCode) * 31 + 1237
    }
}
