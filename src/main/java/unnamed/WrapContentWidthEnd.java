package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/**
 * The search clock line's place at the end of the box's row: as wide as its text, at the end (Compose foundation's
 * wrapContentWidth).
 */
public final class WrapContentWidthEnd implements Combinable {
    private final Modifier wrap = SizeKt.wrapContentWidth(Modifier.Companion, Alignment.Companion.getEnd(), false);

    @Override
    public boolean matches(Invokable predicate) {
        return wrap.all(element -> (Boolean) predicate.invoke(element));
    }

    @Override
    public Object apply(SuspendFunction2 operation, Object initial) {
        return wrap.foldIn(initial, (acc, element) -> operation.invoke(acc, element));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WrapContentWidthEnd;
    }

    @Override
    public int hashCode() {
        return WrapContentWidthEnd.class.hashCode();
    }
}
