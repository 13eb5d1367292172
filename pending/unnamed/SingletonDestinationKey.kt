package unnamed

private object SingletonDestinationKey : NodeElement<SingletonDestinationNode>() {
    override fun create(): SingletonDestinationNode {
        return SingletonDestinationNode()
    }

    // The node holds no state, so there is nothing to update.
    override fun update(node: SingletonDestinationNode) {
    }

    /**
     * Equality is by identity, so only this object matches, which keeps it consistent with the
     * fixed hash code.
     */
    override fun hashCode(): Int = 1019320052

    override fun equals(other: Any?): Boolean = other === this
}
