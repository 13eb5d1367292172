/*
 * Lets a single element serve both as a Combinable and as a Compose Modifier.Element, answering
 * predicate and fold requests by applying the given function to itself.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface QueryOperation extends Combinable, Modifier.Element {
    @Override
    default boolean matches(final Invokable predicate) {
        return (boolean)predicate.invoke(this);
    }

    @Override
    default Object apply(final SuspendFunction2 operation, final Object initial) {
        return operation.invoke(initial, this);
    }

    // One element: the served Modifier.Element's own folding.

    @Override
    default boolean all(Function1<? super Modifier.Element, Boolean> predicate) {
        return Modifier.Element.super.all(predicate);
    }

    @Override
    default boolean any(Function1<? super Modifier.Element, Boolean> predicate) {
        return Modifier.Element.super.any(predicate);
    }

    @Override
    default <R> R foldIn(R initial, Function2<? super R, ? super Modifier.Element, ? extends R> operation) {
        return Modifier.Element.super.foldIn(initial, operation);
    }

    @Override
    default <R> R foldOut(R initial, Function2<? super Modifier.Element, ? super R, ? extends R> operation) {
        return Modifier.Element.super.foldOut(initial, operation);
    }

    @Override
    default Combinable then(Modifier other) {
        return Combinable.super.then(other);
    }
}
