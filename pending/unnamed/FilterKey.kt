/*
 * Describes a filter node by its filter and its active flag. f builds a new FilterNode from both
 * values, and h copies them onto an existing node. Equality and hashing use the same two values,
 * so equal keys always hash alike.
 */
package unnamed

class FilterKey(
    val filter: ListSizeBounds,
    val active: Boolean,
) : lp5<Modifier2>() {
    override fun equals(other: Any?): Boolean {
        if (other is FilterKey) {
            if (filter == other.filter && active == other.active) return true
        }
        return false
    }

    override fun f(): Modifier2 {
        val node = FilterNode()
        node.filter = this.filter
        node.active = this.active
        return node
    }

    override fun h(node: Modifier2) {
        // The cast throws ClassCastException if a node of any other type is passed.
        val node = node as FilterNode
        node.filter = this.filter
        node.active = this.active
    }

    override fun hashCode(): Int {
        var h = (filter.hashCode() * 31 + 1237) * 31
        h += active.hashCode()
        return h
    }
}
