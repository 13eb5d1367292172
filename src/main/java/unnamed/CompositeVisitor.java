/*
 * Forwards apply to each delegate in array order; an empty array does nothing, and a delegate that
 * throws stops the rest.
 */
package unnamed;

public final class CompositeVisitor implements ElementVisitor {
    public final ElementVisitor[] delegates;

    public CompositeVisitor(ElementVisitor[] delegates) {
        this.delegates = delegates;
    }

    @Override
    public final void apply(VisitTarget prettyVisitor) {
        for (ElementVisitor dispatchReceiver : this.delegates) {
            dispatchReceiver.apply(prettyVisitor);
        }
    }
}
