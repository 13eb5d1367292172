package unnamed

/** Shared element whose node is a fresh [StateNode]; it never updates the node and equals only itself. */
object StateSaver : NodeElement<StateNode>() {
    override fun create(): StateNode = StateNode(0, null, 15)

    override fun update(node: StateNode) = Unit

    /**
     * A constant hash agrees with identity equality for this single instance.
     */
    override fun hashCode(): Int = 1739042953

    override fun equals(other: Any?): Boolean = other === this
}
