/*
 * Wraps a Reference2 to create an ObservableStateViewModel and, on update, stores the reference as
 * the node's handle. Equality and hashing follow the wrapped reference's identity and hash.
 */
package unnamed

class ReferenceElement(private val reference: Reference2) : lp5<ObservableStateViewModel>() {
    override fun f(): ObservableStateViewModel {
        return ObservableStateViewModel(reference)
    }

    override fun h(node: ObservableStateViewModel) {
        node.handle = reference
    }

    override fun hashCode(): Int {
        return reference.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ReferenceElement && reference === other.reference
    }
}
