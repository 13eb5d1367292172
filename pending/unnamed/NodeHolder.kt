/*
 * Holds a NodeHolderImpl and a Continuation3 in mutable fields; equality is identity only and the
 * hash is a constant.
 */
package unnamed

class NodeHolder : lp5<NodeHolderImpl>() {
    var node: NodeHolderImpl? = null
    var sink: Continuation3? = null

    override fun f(): NodeHolderImpl = NodeHolderImpl(this)

    override fun h(node: NodeHolderImpl) = Unit

    override fun hashCode(): Int = 234

    override fun equals(other: Any?): Boolean = other === this
}
