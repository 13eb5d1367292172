/*
 * Wraps a three-argument listener as a content element: create builds a node holding it, and
 * update swaps it into an existing node.
 */
package unnamed

internal class ListenerNodeElement(
    val listener: Function3<Any?, Any?, Any?, Any?>,
) : ContentNode() {
    override fun create(): ListenerNode = ListenerNode().apply { this.listener = this@ListenerNodeElement.listener }

    override fun update(node: ListenerNode) {
        node.listener = this.listener
    }

    override fun hashCode(): Int {
        return listener.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListenerNodeElement) return false
        val b = other.listener
        // Identity comparison, so elements match only when they share one listener instance.
        val value = this.listener === b
        return value
    }
}
