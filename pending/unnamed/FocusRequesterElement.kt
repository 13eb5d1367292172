/*
 * Links a ListenerNode2 to a Deferred2 requester. f creates a node owned by focusRequester, and h
 * moves an existing node into that requester's nodes list.
 */
package unnamed

internal class FocusRequesterElement(
    val focusRequester: Deferred2
) : lp5<ListenerNode2>() {

    /**
     * Equality uses equals on focusRequester alone, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FocusRequesterElement) return false
        return focusRequester == other.focusRequester
    }

    override fun f(): ListenerNode2 {
        val m = ListenerNode2()
        m.owner = focusRequester
        return m
    }

    // Moves the node from the old requester's node list to the current requester's.
    override fun h(node: ListenerNode2) {
        node.owner.nodes.remove(node)
        node.owner = focusRequester
        node.owner.nodes.add(node)
    }

    override fun hashCode(): Int = focusRequester.hashCode()

    override fun toString(): String = "FocusRequesterElement(focusRequester=$focusRequester)"
}
