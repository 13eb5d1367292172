/*
 * Wraps a Handle2 to build a HandleNode. An update stores the current handle and, only when node.E
 * is true, binds it with node.arg; equality uses handle identity.
 */
package unnamed

class HandleElement(private val handle: Handle2) : lp5<HandleNode>() {
    override fun f(): HandleNode {
        return HandleNode(handle)
    }

    override fun h(node: HandleNode) {
        node.handle = handle
        if (node.E) {
            handle.bind(node.arg)
        }
    }

    override fun hashCode(): Int {
        return handle.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is HandleElement && handle === other.handle
    }
}
