/*
 * Wraps Compose's fillMaxSize modifier, built once from the fraction, and forwards element checks
 * and folds to it.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

/** The fill-max-size modifier of the compiled layouts: Compose foundation's fillMaxSize with its fraction. */
public final class FillMaxSizeModifier implements Combinable {
    public final float fraction;
    private final Modifier fill;

    public FillMaxSizeModifier(float fraction) {
        this.fraction = fraction;
        this.fill = SizeKt.fillMaxSize(Modifier.Companion, fraction);
    }

    @Override
    public boolean matches(Invokable predicate) {
        // True only when the predicate holds for every element of the wrapped modifier, as
        // Modifier.all decides.
        return fill.all(element -> (Boolean) predicate.invoke(element));
    }

    @Override
    public Object apply(SuspendFunction2 operation, Object initial) {
        return fill.foldIn(initial, (acc, element) -> operation.invoke(acc, element));
    }

    @Override
    public boolean equals(Object other) {
        // Identity rests on the fraction alone, matching hashCode, since the wrapped modifier is
        // derived only from it.
        return other instanceof FillMaxSizeModifier && ((FillMaxSizeModifier) other).fraction == fraction;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(fraction);
    }
}
