/*
 * Keys a listener node by the identity of its target. f builds a ListenerNode with fresh
 * ListenerState, and h swaps in the target and calls refresh.
 */
package unnamed

internal class ListenerKey(
    val target: Invokable,
) : lp5<Modifier2>() {

    override fun hashCode() = target.hashCode()

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ListenerKey) return false
        // Reference equality is used, so two keys holding equal but distinct targets are unequal.
        return target === o.target
    }

    override fun f(): Modifier2 = ListenerNode(ListenerState(), target)

    override fun h(node: Modifier2) {
        val node = node as ListenerNode
        node.listener = target
        node.refresh()
    }
}
