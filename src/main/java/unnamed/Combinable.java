/*
 * Modifier defined by two primitives, matches and apply, from which every Modifier member is
 * derived. combine and then chain this modifier with another in a CombinedModifier. Both return
 * this unchanged when the other side is the empty modifier.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface Combinable extends Modifier {
    boolean matches(Invokable predicate);

    Object apply(SuspendFunction2 operation, Object initial);

    default Combinable combine(Combinable other) {
        // Only IdentityModifier.INSTANCE counts as empty here, whereas then tests for
        // Modifier.Companion.
        return other == IdentityModifier.INSTANCE ? this : new CombinedModifier(this, other);
    }

    // The served Modifier's members, handed on to the ones above: matches is `all`, apply is `foldIn`.

    @Override
    default boolean all(Function1<? super Element, Boolean> predicate) {
        return matches(element -> predicate.invoke((Element) element));
    }

    @Override
    default boolean any(Function1<? super Element, Boolean> predicate) {
        // True when at least one element passes: it is the negation of matches applied with the
        // negated predicate.
        return !matches(element -> !predicate.invoke((Element) element));
    }

    @Override
    @SuppressWarnings("unchecked")
    default <R> R foldIn(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return (R) apply((acc, element) -> operation.invoke((R) acc, (Element) element), initial);
    }

    @Override
    @SuppressWarnings("unchecked")
    default <R> R foldOut(R initial, Function2<? super Element, ? super R, ? extends R> operation) {
        // Collects the elements in foldIn order, then folds from the last element to the first.
        List<Element> elements = foldIn(new ArrayList<Element>(), (list, element) -> {
            list.add(element);
            return list;
        });
        R acc = initial;
        for (int i = elements.size() - 1; i >= 0; i--) {
            acc = operation.invoke(elements.get(i), acc);
        }
        return acc;
    }

    @Override
    default Combinable then(Modifier other) {
        return other == Modifier.Companion ? this : new CombinedModifier(this, other);
    }

    /** {@link #then} under its compiled name. */
    default Combinable d(Modifier other) {
        return then(other);
    }
}
