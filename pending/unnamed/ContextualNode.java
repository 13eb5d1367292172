/*
 * A type node that carries a ContextStore, which getStore returns; copy swaps only the type
 * reference and keeps the same store instance.
 */
package unnamed;

public final class ContextualNode extends TypeNodeBase {

    public final ContextStore context;

    public ContextualNode(TypeReference typeReference, ContextStore store) {
        super(typeReference);
        this.context = store;
    }

    @Override
    public final TypeNode copy(TypeReference typeReference) {
        return new ContextualNode(typeReference, this.context);
    }

    @Override
    public final ContextStore getStore() {
        return this.context;
    }
}
