/*
 * A modifier element that creates a TraversablePrefetchStateNode holding the prefetch state and
 * swaps in the current state on update; as a data class, its equality compares that state.
 */
package unnamed

private data class PrefetchStateElement(
    private val prefetchState: PrefetchState
) : ContentNode() {
    override fun create(): ModifierNode = TraversablePrefetchStateNode().also {
        it.prefetchState = prefetchState
    }

    override fun update(node: ModifierNode) {
        val prefetchStateNode = node as TraversablePrefetchStateNode
        prefetchStateNode.prefetchState = prefetchState
    }

    override fun toString(): String =
        "TraversablePrefetchStateModifierElement(prefetchState=$prefetchState)"
}
