package unnamed;

import androidx.compose.ui.Modifier;

/**
 * Two modifiers applied one after the other: {@code outer} first, then {@code inner}. Folding and the predicate
 * go through the served Modifier members of both, so either may be a modifier of the served library.
 */
public final class CombinedModifier implements Combinable {
    public final Modifier outer;
    public final Modifier inner;

    public CombinedModifier(Modifier outer, Modifier inner) {
        this.outer = outer;
        this.inner = inner;
    }

    @Override
    public boolean matches(Invokable predicate) {
        return outer.all(element -> (Boolean) predicate.invoke(element))
                && inner.all(element -> (Boolean) predicate.invoke(element));
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(SuspendFunction2 operation, Object initial) {
        Object afterOuter = outer.foldIn(initial, (acc, element) -> operation.invoke(acc, element));
        return inner.foldIn(afterOuter, (acc, element) -> operation.invoke(acc, element));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CombinedModifier && outer.equals(((CombinedModifier) other).outer)
                && inner.equals(((CombinedModifier) other).inner);
    }

    @Override
    public int hashCode() {
        return outer.hashCode() + 31 * inner.hashCode();
    }

    @Override
    public String toString() {
        return "[" + foldIn("", (acc, element) -> acc.isEmpty() ? element.toString() : acc + ", " + element) + "]";
    }
}
