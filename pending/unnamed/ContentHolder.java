/*
 * An aggregate, animatable node that carries one TaggedLambda2 in a mutable field.
 */
package unnamed;

public final class ContentHolder extends AggregateNode implements Animatable {
    public TaggedLambda2 holder;
}
