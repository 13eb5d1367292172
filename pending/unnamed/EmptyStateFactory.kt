/*
 * Singleton element compared by identity with a fixed hash, so all uses count as equal; each
 * createState call makes a new EmptyStateNode.
 */
package unnamed

/** Element without parameters; updating its node changes nothing. */
object EmptyStateFactory : NodeElement() {
    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun createState(): Modifier2 {
        return EmptyStateNode()
    }

    override fun restoreState(node: Modifier2) {
        node as EmptyStateNode
    }

    override fun hashCode(): Int {
        return -1929324230
    }
}
